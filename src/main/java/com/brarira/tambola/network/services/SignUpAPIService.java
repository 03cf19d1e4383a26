/*
 * Lazily creates one shared instance that posts the sign-up body through APIClient with a null
 * bearer; the callback runs on an OkHttp worker thread.
 */
package com.brarira.tambola.network.services;

import com.brarira.tambola.network.dto.SignUpRequest;

import okhttp3.Callback;

/**
 * Sends the sign-up request (POST api/signup).
 */
public class SignUpAPIService {

    private static SignUpAPIService sInstance;

    private SignUpAPIService() {
    }

    public static synchronized SignUpAPIService getInstance() {
        if (sInstance == null) {
            sInstance = new SignUpAPIService();
        }
        return sInstance;
    }

    public void signUpRequest(SignUpRequest signUpRequest, Callback callback) {
        APIClient.post(APIClient.PATH_SIGN_UP, signUpRequest, null, callback);
    }
}
