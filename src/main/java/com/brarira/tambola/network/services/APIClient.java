package com.brarira.tambola.network.services;

import com.google.gson.Gson;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The one place for the server address and API paths; sends requests on a shared OkHttpClient.
 */
public class APIClient {

    public static final String PATH_LOGIN = "api/login";
    public static final String PATH_SIGN_UP = "api/signup";
    public static final String PATH_FORGOT_PASSWORD = "api/forgot-password";
    public static final String PATH_HISTORY = "api/history";
    public static final String PATH_GAME = "api/game";
    public static final String PATH_GAME_TICKETS = "api/game/tickets";
    public static final String PATH_GAME_NUMBERS = "api/game/numbers";
    public static final String PATH_GAME_CLAIMS = "api/game/claims";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private APIClient() {
    }

    /**
     * Read on every call, so setting the tambola.server property redirects later requests.
     */
    public static String baseUrl() {
        return System.getProperty("tambola.server", "https://game-host.example/");
    }

    /**
     * Sends body as JSON. The reply, or the failure, goes to cb on an OkHttp worker thread.
     */
    static void post(String path, Object body, String bearer, Callback cb) {
        RequestBody requestBody = RequestBody.create(JSON, GSON.toJson(body));
        CLIENT.newCall(request(path, bearer).post(requestBody).build()).enqueue(cb);
    }

    static void get(String path, String bearer, Callback cb) {
        CLIENT.newCall(request(path, bearer).get().build()).enqueue(cb);
    }

    private static Request.Builder request(String path, String bearer) {
        String base = baseUrl();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        Request.Builder builder = new Request.Builder().url(base + path);
        // Login, sign-up and forgot-password pass a null bearer and go out without the header.
        if (bearer != null) {
            builder.header("Authorization", "Bearer " + bearer);
        }
        return builder;
    }
}
