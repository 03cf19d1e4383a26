package com.brarira.tambola.network.dto;

/**
 * Body of the claim POST: the dividend name (spelled "divident" on the wire) and the ticket.
 */
public class GameClaimRequest {

    private String divident;
    private String ticketId;

    public void setDivident(String divident) {
        this.divident = divident;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
