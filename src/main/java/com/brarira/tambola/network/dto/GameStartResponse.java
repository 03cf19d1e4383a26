/*
 * Models the game-state reply as nested read-only holders. ResponseString carries the game id and
 * number, the drawn numbers as strings, the player's tickets and a WinningHistory. Each
 * TicketNumbers gives a ticket's three rows, its marked numbers and a bogie flag, and
 * WinningHistory holds one Prize per dividend, each with a flag, a winning ticket and a user. No
 * class has setters, so values come only from deserialisation, and a key missing from the reply
 * leaves its field null, or false for a boolean. HistoryResponse reuses WinningHistory, so
 * changing these classes changes how history entries are read too.
 */
package com.brarira.tambola.network.dto;

import java.util.List;

/**
 * Reply to the game GET and the ticket POST: the running game, its draws, the player's tickets
 * and the dividends won so far.
 */
public class GameStartResponse {

    private ResponseString responseString;

    public ResponseString getResponseString() {
        return responseString;
    }

    public static class ResponseString {

        private String gameId;
        private String gameNumber;
        /**
         * Kept in list order; StartGameSingleton.setToolbarNumbers reads from the end, so the last
         * element is shown first and an empty list clears every toolbar view.
         */
        private List<String> drawNumbers;
        private List<TicketNumbers> tickets;
        private WinningHistory winningHistory;

        public String getGameId() {
            return gameId;
        }

        public String getGameNumber() {
            return gameNumber;
        }

        public List<String> getDrawNumbers() {
            return drawNumbers;
        }

        public List<TicketNumbers> getTickets() {
            return tickets;
        }

        public WinningHistory getWinningHistory() {
            return winningHistory;
        }
    }

    public static class TicketNumbers {

        private String ticketId;
        private String ticketNumber;
        /**
         * The ticket's three rows, each a list of strings as sent, not parsed to numbers.
         */
        private List<String> r1;
        private List<String> r2;
        private List<String> r3;
        private List<String> markedNumbers;
        private boolean bogieFlag;

        public String getTicketId() {
            return ticketId;
        }

        public String getTicketNumber() {
            return ticketNumber;
        }

        public List<String> getR1() {
            return r1;
        }

        public List<String> getR2() {
            return r2;
        }

        public List<String> getR3() {
            return r3;
        }

        public List<String> getMarkedNumbers() {
            return markedNumbers;
        }

        /**
         * Spelled bogie here but bogey in NumberClaimResponse; each field name has to match its
         * own reply's key, so neither can be renamed alone.
         */
        public boolean getBogieFlag() {
            return bogieFlag;
        }
    }

    public static class WinningHistory {

        private Prize earlyFive;
        private Prize topLine;
        private Prize middleLine;
        private Prize bottomLine;
        private Prize fourCorners;
        private Prize fullHouse;

        public Prize getEarlyFive() {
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

        public Prize getFourCorners() {
            return fourCorners;
        }

        public Prize getFullHouse() {
            return fullHouse;
        }
    }

    public static class Prize {

        private boolean flag;
        /**
         * Filled from the game reply; in a history entry it stays null and getTicket holds the
         * winning ticket instead, so a reader handling both must check both getters.
         */
        private GameTicket gameTicket;
        private User user;
        // The history reply names the winning ticket "ticket".
        private GameTicket ticket;

        public boolean getFlag() {
            return flag;
        }

        public GameTicket getGameTicket() {
            return gameTicket;
        }

        public GameTicket getTicket() {
            return ticket;
        }

        public User getUser() {
            return user;
        }
    }

    public static class GameTicket {

        private String ticketNumber;

        public String getTicketNumber() {
            return ticketNumber;
        }
    }

    public static class User {

        private String name;

        public String getName() {
            return name;
        }
    }
}
