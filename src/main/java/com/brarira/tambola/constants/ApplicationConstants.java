/*
 * Integer fragment selectors, the log tag used by the database and service code, six pattern keys
 * such as fullHouse, and two-letter codes.
 */
package com.brarira.tambola.constants;

public class ApplicationConstants {
    public static final int FRAGMENT_DOCUMENT = 1;
    public static final int FRAGMENT_START_GAME = 2;
    public static final String TAG = "Tambola";

    public static final String FULL_HOUSE = "fullHouse";
    public static final String EARLY_FIVE = "earlyFive";
    public static final String TOP_LINE = "topLine";
    public static final String MIDDLE_LINE = "middleLine";
    public static final String BOTTOM_LINE = "bottomLine";
    public static final String FOUR_CORNERS = "fourCorners";

    /**
     * Two-letter codes; each matches one of the six keys above by name, with EA pairing with
     * earlyFive.
     */
    public static final String FULL_LAYOUT = "FH";
    public static final String EARLY_LAYOUT = "EA";

    public static final String TOP_LAYOUT = "TL";
    public static final String MIDDLE_LAYOUT = "ML";
    public static final String BOTTOM_LAYOUT = "BL";

    public static final String CORNERS_LAYOUT = "CL";

}
