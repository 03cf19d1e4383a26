package com.brarira.tambola.network.dto;

/**
 * Reply to a claim: the winner on success, or the bogey flag and ticket on a false claim.
 */
public class NumberClaimResponse {

    private String message;
    private String ticketId;
    private boolean bogeyFlag;
    private ResponseData responseData;

    public String getMessage() {
        return message;
    }

    public String getTicketId() {
        return ticketId;
    }

    public boolean getBogeyFlag() {
        return bogeyFlag;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    public static class ResponseData {

        private String flagName;
        private String userName;
        private String userTicket;

        public String getFlagName() {
            return flagName;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserTicket() {
            return userTicket;
        }
    }
}
