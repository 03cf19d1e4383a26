package com.brarira.tambola.network.dto;

/**
 * Reply to a sign-up, success or failure; only the server's message is read.
 */
public class SignUpResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
