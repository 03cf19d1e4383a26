/*
 * Lazily creates one shared instance that posts the login body through APIClient; the callback
 * runs on an OkHttp worker thread.
 */
package com.brarira.tambola.network.services;

import com.brarira.tambola.network.dto.LoginRequest;

import okhttp3.Callback;

/**
 * Sends the login request (POST api/login).
 */
public class LoginAPIService {

    private static LoginAPIService sInstance;

    private LoginAPIService() {
    }

    public static synchronized LoginAPIService getInstance() {
        if (sInstance == null) {
            sInstance = new LoginAPIService();
        }
        return sInstance;
    }

    public void loginRequest(LoginRequest loginRequest, Callback callback) {
        // Null bearer, since no token exists before login, so the request has no Authorization
        // header.
        APIClient.post(APIClient.PATH_LOGIN, loginRequest, null, callback);
    }
}
