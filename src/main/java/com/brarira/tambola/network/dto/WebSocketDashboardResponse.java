/*
 * Holds a socket event's drawn number and, for claims, a ResponseString naming the player, the
 * dividend flag and the ticket. WebSocketResponse reuses this ResponseString for its own claim
 * payload, so renaming a field here changes what both read.
 */
package com.brarira.tambola.network.dto;

/**
 * Payload of the game_number_drawn and game_claimed socket events.
 */
public class WebSocketDashboardResponse {

    private String drawNumber;
    private ResponseString responseString;

    public String getDrawNumber() {
        return drawNumber;
    }

    public ResponseString getResponseString() {
        return responseString;
    }

    public static class ResponseString {

        private String playerName;
        private String playerFlag;
        private String playerGameTicket;

        public String getPlayerName() {
            return playerName;
        }

        public String getPlayerFlag() {
            return playerFlag;
        }

        public String getPlayerGameTicket() {
            return playerGameTicket;
        }
    }
}
