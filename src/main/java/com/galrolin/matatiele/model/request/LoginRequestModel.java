package com.galrolin.matatiele.model.request;

/**
 * Body of user_login, and of forgot_pwd, which sends the same shape with an empty password.
 */
public class LoginRequestModel extends BaseRequestModel {

    private String username;
    private String password;

    public LoginRequestModel(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
