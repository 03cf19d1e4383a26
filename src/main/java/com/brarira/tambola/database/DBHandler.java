package com.brarira.tambola.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHandler implements DatabaseConstants {
    public static final String DATABASE_NAME = "tambola.db";
    public static final int DATABASE_VERSION = 1;

    /**
     * Static, so every DBHandler shares one open database, and open() reuses it while it is
     * non-null. openCount counts the handlers that have opened it and not yet closed it.
     */
    private static SQLiteDatabase sqldb;
    private static int openCount;
    private DBHelper dbHelper;

    public DBHandler(Context context) {
        dbHelper = DBHelper.getHelper(context);
    }

    protected DBHandler open() throws SQLException {
        synchronized (DBHandler.class) {
            if (sqldb == null) {
                sqldb = dbHelper.getWritableDatabase();
            }
            openCount++;
        }
        return this;
    }

    /**
     * Only the last open handler to close closes the shared connection and drops the helper
     * singleton; until then the others keep using it.
     */
    protected void close() {
        synchronized (DBHandler.class) {
            if (--openCount > 0) {
                return;
            }
            try {
                if (sqldb != null) {
                    sqldb.close();
                    sqldb = null;
                }
                dbHelper.close();
                // Cleared so the next getHelper builds a fresh helper after this close.
                DBHelper.mHelper = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected SQLiteDatabase getDB() {
        return sqldb;
    }

    private static class DBHelper extends SQLiteOpenHelper {
        private static DBHelper mHelper;

        /**
         * Synchronized so concurrent callers get the same helper. The context from the first call
         * is the one kept.
         */
        public static synchronized DBHelper getHelper(Context context) {
            if (mHelper == null) {
                mHelper = new DBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
            }
            return mHelper;
        }

        private DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            // The name, factory and version arguments are ignored in favour of the class
            // constants.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_Z_NOTIFICATION);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
