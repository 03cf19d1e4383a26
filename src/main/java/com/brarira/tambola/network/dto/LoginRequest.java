/*
 * Carries the login credentials plus grant type, scope and device token, and LoginAPIService posts
 * it to api/login with no Authorization header. Gson leaves null fields out of the JSON by
 * default, so an unset field is not sent at all.
 */
package com.brarira.tambola.network.dto;

/**
 * Body of the login POST; Gson sends each field under its own name.
 */
public class LoginRequest {

    private String username;
    private String password;
    private String grantType;
    private String scope;
    private String deviceToken;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
