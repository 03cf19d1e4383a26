package com.brarira.tambola.network.dto;

/**
 * Body of the number POST: one marked number and the ticket it was marked on.
 */
public class GameRequest {

    private int markedNumbers;
    private String ticketId;

    public void setMarkedNumbers(int markedNumbers) {
        this.markedNumbers = markedNumbers;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
}
