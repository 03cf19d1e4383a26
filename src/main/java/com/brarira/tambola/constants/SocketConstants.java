package com.brarira.tambola.constants;

/**
 * Socket event names for the game: joining and leaving a room, game start and close, claims,
 * status updates and drawn numbers.
 */
public class SocketConstants {

    public final static String EVENT_JOIN = "join_game";
    public final static String EVENT_LEAVE_ROOM = "leave_room";

    public static final String EVENT_GAME_START = "game_start";
    public final static String EVENT_CLOSE = "game_close";

    public final static String EVENT_NUMBER_CLAIMED = "game_claimed";
    public static final String EVENT_GAME_STATUS = "game_status";
    public static final String EVENT_NUMBER_DRAWN = "game_number_drawn";

}
