/*
 * Lazily creates one shared instance with two calls on the running game. Both replies are meant
 * for GameStartResponse, and both reach the callback on an OkHttp worker thread.
 */
package com.brarira.tambola.network.services;

import com.brarira.tambola.network.dto.GamePostRequest;

import okhttp3.Callback;

/**
 * Buys tickets for the running game (POST api/game/tickets) and fetches its state (GET api/game).
 */
public class StartGameAPIService {

    private static StartGameAPIService sInstance;

    private StartGameAPIService() {
    }

    public static synchronized StartGameAPIService getInstance() {
        if (sInstance == null) {
            sInstance = new StartGameAPIService();
        }
        return sInstance;
    }

    /**
     * Bearer last, callback second, unlike gameRequest below.
     */
    public void gameRequestPost(GamePostRequest gamePostRequest, Callback callback, String bearer) {
        APIClient.post(APIClient.PATH_GAME_TICKETS, gamePostRequest, bearer, callback);
    }

    /**
     * Bearer first, callback last, the reverse of gameRequestPost.
     */
    public void gameRequest(String bearer, Callback callback) {
        APIClient.get(APIClient.PATH_GAME, bearer, callback);
    }
}
