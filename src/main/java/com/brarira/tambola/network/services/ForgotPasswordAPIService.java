/*
 * Lazily creates one shared instance and hands the request to APIClient.post with a null bearer.
 * The reply or the failure reaches the callback on an OkHttp worker thread, so it must switch to
 * the main thread before touching views.
 */
package com.brarira.tambola.network.services;

import com.brarira.tambola.network.dto.ForgotPasswordRequest;

import okhttp3.Callback;

/**
 * Sends the forgot-password request (POST api/forgot-password).
 */
public class ForgotPasswordAPIService {

    private static ForgotPasswordAPIService sInstance;

    private ForgotPasswordAPIService() {
    }

    /**
     * Synchronized so two threads calling it first at once cannot each build an instance.
     */
    public static synchronized ForgotPasswordAPIService getInstance() {
        if (sInstance == null) {
            sInstance = new ForgotPasswordAPIService();
        }
        return sInstance;
    }

    public void forgotPasswordRequest(ForgotPasswordRequest forgotPasswordRequest,
            Callback callback) {
        APIClient.post(APIClient.PATH_FORGOT_PASSWORD, forgotPasswordRequest, null, callback);
    }
}
