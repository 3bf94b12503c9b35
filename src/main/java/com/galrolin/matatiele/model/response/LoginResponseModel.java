package com.galrolin.matatiele.model.response;

/**
 * The user as user_login, user_signup, forgot_pwd and my_profile reply it. It is also what SPUtils
 * keeps as the logged-in user, so the field names are both the JSON names and the stored ones.
 */
public class LoginResponseModel {

    private String id;
    private String user_email;
    private String display_name;
    private String first_name;
    private String last_name;
    private String contact_number;
    private String village;
    /**
     * False until the e-mail PIN is confirmed; login then shows the PIN popup instead of the home
     * screen.
     */
    private boolean verified;

    public String getId() {
        return id;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    /**
     * The village's option key or name; the profile screen matches either.
     */
    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }
}
