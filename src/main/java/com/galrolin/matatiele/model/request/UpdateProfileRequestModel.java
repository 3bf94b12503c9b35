package com.galrolin.matatiele.model.request;

/**
 * Body of update_profile, and the shape of its reply payload. old_pass and user_pass stay null,
 * and so are left out of the body, unless the password is being changed.
 */
public class UpdateProfileRequestModel extends BaseRequestModel {

    private String userid;
    private String first_name;
    private String last_name;
    private String contact_number;
    private String village;
    private String old_pass;
    private String user_pass;

    public void setUserid(String userid) {
        this.userid = userid;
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
     * The village's option key, as chosen in the profile spinner.
     */
    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public void setOld_pass(String old_pass) {
        this.old_pass = old_pass;
    }

    public void setUser_pass(String user_pass) {
        this.user_pass = user_pass;
    }
}
