package com.brarira.tambola.network.dto;

/**
 * Payload of the game socket events (game_start, game_status, game_close, draws and claims).
 */
public class WebSocketResponse {

    private String runningFlag;
    private String gameId;
    private String drawNumber;
    private WebSocketDashboardResponse.ResponseString responseString;

    public String getRunningFlag() {
        return runningFlag;
    }

    public String getGameId() {
        return gameId;
    }

    public String getDrawNumber() {
        return drawNumber;
    }

    public WebSocketDashboardResponse.ResponseString getResponseString() {
        return responseString;
    }
}
