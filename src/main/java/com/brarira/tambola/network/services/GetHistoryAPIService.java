/*
 * Lazily creates one shared instance and sends the history GET through APIClient.get, which adds
 * the bearer and queues the call on OkHttp.
 */
package com.brarira.tambola.network.services;

import okhttp3.Callback;

/**
 * Fetches the player's game history (GET api/history).
 */
public class GetHistoryAPIService {

    private static GetHistoryAPIService sInstance;

    private GetHistoryAPIService() {
    }

    public static synchronized GetHistoryAPIService getInstance() {
        if (sInstance == null) {
            sInstance = new GetHistoryAPIService();
        }
        return sInstance;
    }

    /**
     * A null bearer sends the request without an Authorization header.
     */
    public void historyRequest(String bearer, Callback callback) {
        APIClient.get(APIClient.PATH_HISTORY, bearer, callback);
    }
}
