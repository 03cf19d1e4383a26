/*
 * Holds the login reply as read-only fields: access and refresh tokens with their type and
 * lifetime, the socket session, the player's name, email and mobile number, and a message.
 */
package com.brarira.tambola.network.dto;

/**
 * Reply to a successful login: tokens, socket session and the player's profile.
 */
public class LoginResponse {

    private String accessToken;
    private String refreshToken;
    /**
     * A long, so a reply without this key gives 0 rather than null; the same holds for
     * userMobileNumber.
     */
    private long expiresIn;
    private String tokenType;
    private String socketSession;
    private String userName;
    private String userEmail;
    private long userMobileNumber;
    private String message;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getSocketSession() {
        return socketSession;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public long getUserMobileNumber() {
        return userMobileNumber;
    }

    public String getMessage() {
        return message;
    }
}
