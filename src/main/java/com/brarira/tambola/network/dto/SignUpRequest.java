/*
 * Carries the new player's name, email, password and mobile number, posted by SignUpAPIService to
 * api/signup without a bearer. The mobile number is a primitive long, so an unset one is still
 * sent, as 0.
 */
package com.brarira.tambola.network.dto;

/**
 * Body of the sign-up POST.
 */
public class SignUpRequest {

    private String userName;
    private String email;
    private String password;
    private long mobileNumber;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMobileNumber(long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
