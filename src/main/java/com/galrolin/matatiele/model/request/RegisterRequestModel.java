package com.galrolin.matatiele.model.request;

/**
 * Body of user_signup. The username is the e-mail address; village holds the chosen village's
 * option key.
 */
public class RegisterRequestModel extends BaseRequestModel {

    private String username;
    private String password;
    private String village;
    private String contact_number;

    public RegisterRequestModel(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }
}
