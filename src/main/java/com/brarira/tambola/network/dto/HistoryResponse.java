package com.brarira.tambola.network.dto;

import java.util.List;

/**
 * Reply to the history GET: one entry per game played, with its ticket count and dividends.
 */
public class HistoryResponse {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String gameNumber;
        private int gameTicket;
        private WinningHistory winningHistory;

        public String getGameNumber() {
            return gameNumber;
        }

        public int getGameTicket() {
            return gameTicket;
        }

        public WinningHistory getWinningHistory() {
            return winningHistory;
        }
    }

    public static class WinningHistory {

        private Prize earlyFive;
        private Prize topLine;
        private Prize middleLine;
        private Prize bottomLine;
        private Prize fourCorners;
        private Prize fullHouse;

        public Prize getEarlyFIve() {
            return earlyFive;
        }

        public Prize getTopLine() {
            return topLine;
        }

        public Prize getMiddleLine() {
            return middleLine;
        }

        public Prize getBottomLine() {
            return bottomLine;
        }

        public Prize getSixCorners() {
            return fourCorners;
        }

        public Prize getFullHouse() {
            return fullHouse;
        }
    }

    public static class Prize {

        private boolean flag;
        private Ticket ticket;

        public boolean getFlag() {
            return flag;
        }

        public Ticket getTicket() {
            return ticket;
        }
    }

    public static class Ticket {

        private String ticketNumber;

        public String getTicketNumber() {
            return ticketNumber;
        }
    }
}
