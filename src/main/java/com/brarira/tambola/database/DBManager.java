/*
 * Gives callers a database handle. The Context constructor opens DBHandler's shared connection at
 * once, so each such manager must be closed to release its hold. The SQLiteDatabase constructor
 * only wraps a given database, and its close does nothing. getNotificationList returns a raw
 * cursor over all notifications, newest first, which the caller must close.
 */
package com.brarira.tambola.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brarira.tambola.constants.ApplicationConstants;

public class DBManager implements DatabaseConstants {

    private SQLiteDatabase mSqldb;
    private DBHandler mDBHelper;

    public DBManager(Context context) {
        mDBHelper = new DBHandler(context.getApplicationContext());
        open();
    }

    public DBManager(SQLiteDatabase db) {
        mSqldb = db;
    }

    private void open() {
        mDBHelper.open();
        mSqldb = mDBHelper.getDB();
    }

    public SQLiteDatabase getSqlDB() {
        return mSqldb;
    }

    public void close() {
        if (mDBHelper != null) {
            mDBHelper.close();
            mDBHelper = null;
        }
    }

    public Cursor getNotificationList() {
        String mQuery = "SELECT * FROM " + Z_NOTIFICATION + " ORDER BY " + Z_DATE + " DESC";
        Log.d(ApplicationConstants.TAG, mQuery);
        return this.mSqldb.rawQuery(mQuery, null);
    }


}
