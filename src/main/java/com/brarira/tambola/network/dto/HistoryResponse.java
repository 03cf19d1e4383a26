package com.brarira.tambola.network.dto;

import java.util.List;

/**
 * Reply to the history GET: one entry per game played, with its ticket count and dividends (each
 * with its winning ticket under "ticket").
 */
public class HistoryResponse {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String gameNumber;
        private int gameTicket;
        private GameStartResponse.WinningHistory winningHistory;

        public String getGameNumber() {
            return gameNumber;
        }

        public int getGameTicket() {
            return gameTicket;
        }

        public GameStartResponse.WinningHistory getWinningHistory() {
            return winningHistory;
        }
    }
}
