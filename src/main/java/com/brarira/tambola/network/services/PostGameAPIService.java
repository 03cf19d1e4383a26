/*
 * Lazily creates one shared instance that posts one marked number with its ticket id through
 * APIClient; the callback runs on an OkHttp worker thread.
 */
package com.brarira.tambola.network.services;

import com.brarira.tambola.network.dto.GameRequest;

import okhttp3.Callback;

/**
 * Sends a marked number (POST api/game/numbers).
 */
public class PostGameAPIService {

    private static PostGameAPIService sInstance;

    private PostGameAPIService() {
    }

    public static synchronized PostGameAPIService getInstance() {
        if (sInstance == null) {
            sInstance = new PostGameAPIService();
        }
        return sInstance;
    }

    /**
     * Bearer comes last here; a null one drops the Authorization header.
     */
    public void numberRequest(GameRequest gameRequest, Callback callback, String bearer) {
        APIClient.post(APIClient.PATH_GAME_NUMBERS, gameRequest, bearer, callback);
    }
}
