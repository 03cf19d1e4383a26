/*
 * Table and column names for the notification store, and the CREATE statement DBHandler runs on
 * first creation; Z_DATE holds insert time in milliseconds.
 */
package com.brarira.tambola.database;

public interface DatabaseConstants {
    // Z_NOTIFICATION
    String Z_NOTIFICATION = "Z_NOTIFICATION";
    String Z_TITLE = "Z_TITLE";
    String Z_DESCRIPTION = "Z_DESCRIPTION";
    String Z_IMAGE_URL = "Z_IMAGE_URL";
    String Z_DATE = "Z_DATE";

    String CREATE_TABLE_Z_NOTIFICATION = "create table " + Z_NOTIFICATION + " ("
            + Z_TITLE + " varchar, "
            + Z_DESCRIPTION + " varchar, "
            + Z_IMAGE_URL + " varchar, "
            + Z_DATE + " integer " + " );";
}
