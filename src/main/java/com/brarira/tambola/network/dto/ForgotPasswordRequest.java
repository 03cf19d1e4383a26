package com.brarira.tambola.network.dto;

/**
 * Body of the forgot-password POST.
 */
public class ForgotPasswordRequest {

    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
