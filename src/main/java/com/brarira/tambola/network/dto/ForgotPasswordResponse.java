package com.brarira.tambola.network.dto;

/**
 * Reply to a forgot-password request; the message is shown in a dialog.
 */
public class ForgotPasswordResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
