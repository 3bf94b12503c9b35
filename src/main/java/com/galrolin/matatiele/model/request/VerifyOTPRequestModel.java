package com.galrolin.matatiele.model.request;

/**
 * Body of verify_user_email_with_pin: the user id and the four PIN digits, one field each. Any
 * setter left uncalled leaves its field null, and Gson then leaves it out of the body.
 */
public class VerifyOTPRequestModel extends BaseRequestModel {

    private String userid;
    private String pin1;
    private String pin2;
    private String pin3;
    private String pin4;

    public VerifyOTPRequestModel() {
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setPin1(String pin1) {
        this.pin1 = pin1;
    }

    public void setPin2(String pin2) {
        this.pin2 = pin2;
    }

    public void setPin3(String pin3) {
        this.pin3 = pin3;
    }

    public void setPin4(String pin4) {
        this.pin4 = pin4;
    }
}
