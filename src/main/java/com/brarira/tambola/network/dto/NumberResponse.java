package com.brarira.tambola.network.dto;

/**
 * Reply to a marked number; only the server's message is read.
 */
public class NumberResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
