package com.brarira.tambola.network.dto;

/**
 * Body of the ticket POST: how many tickets (1 to 4) the player takes.
 */
public class GamePostRequest {

    private int numberOfTickets;

    public void setNumberOfTickets(int numberOfTickets) {
        this.numberOfTickets = numberOfTickets;
    }
}
