/*
 * Lazily creates one shared instance that posts a dividend claim through APIClient; the reply or
 * failure reaches the callback on an OkHttp worker thread.
 */
package com.brarira.tambola.network.services;

import com.brarira.tambola.network.dto.GameClaimRequest;

import okhttp3.Callback;

/**
 * Sends a dividend claim (POST api/game/claims).
 */
public class PostClaimsAPIService {

    private static PostClaimsAPIService sInstance;

    private PostClaimsAPIService() {
    }

    public static synchronized PostClaimsAPIService getInstance() {
        if (sInstance == null) {
            sInstance = new PostClaimsAPIService();
        }
        return sInstance;
    }

    /**
     * Takes the callback before the bearer, the reverse of the GET services, so calls must keep
     * this order.
     */
    public void numberClaimRequest(GameClaimRequest gameClaimRequest, Callback callback,
            String bearer) {
        APIClient.post(APIClient.PATH_GAME_CLAIMS, gameClaimRequest, bearer, callback);
    }
}
