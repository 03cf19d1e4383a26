/*
 * Reads and writes notification rows through a DBManager's database. insertNotification compiles a
 * parameterized INSERT, binds the entity's three strings plus the current time, and commits it in
 * its own transaction. getNotificationList walks the manager's newest-first cursor into
 * NotificationEntity objects. The manager must stay open for the service's lifetime, since its
 * database handle is captured in the constructor.
 */
package com.brarira.tambola.database.services;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.brarira.tambola.constants.ApplicationConstants;
import com.brarira.tambola.database.DBManager;
import com.brarira.tambola.database.DatabaseConstants;
import com.brarira.tambola.schemas.NotificationEntity;

import java.util.ArrayList;
import java.util.List;

public class NotificationService implements DatabaseConstants {

    private DBManager mDbManager;
    private SQLiteDatabase mSqldb;
    String Z_NOTIFICATION_INSERT = "INSERT INTO " + Z_NOTIFICATION + "(" + Z_TITLE + "," +
            Z_DESCRIPTION + "," + Z_IMAGE_URL + "," + Z_DATE + ")" + " values (?, ?, ?, ?)";

    public NotificationService(DBManager dbManager) {
        this.mDbManager = dbManager;
        // Read once here, so the manager must be opened before this service is built and closed
        // only after its last call.
        this.mSqldb = mDbManager.getSqlDB();
    }

    public void insertNotification(NotificationEntity mInsert) {
        SQLiteStatement dbInsertStmt = mSqldb.compileStatement(Z_NOTIFICATION_INSERT);
        mSqldb.beginTransaction();
        try {
            // bindString rejects null, so title, description and image URL must all be non-null;
            // a null one throws IllegalArgumentException to the caller.
            dbInsertStmt.bindString(1, mInsert.getTitle());
            dbInsertStmt.bindString(2, mInsert.getDescription());
            dbInsertStmt.bindString(3, mInsert.getImageUrl());
            // Bound as a decimal string of epoch milliseconds; the column's integer affinity makes
            // SQLite store it as a number, for example "123" is stored as 123, which getLong reads
            // back.
            dbInsertStmt.bindString(4, "" + System.currentTimeMillis());
            dbInsertStmt.execute();

            dbInsertStmt.clearBindings();
            // Without this mark, endTransaction in finally would roll the insert back.
            mSqldb.setTransactionSuccessful();
        } catch (SQLException e) {
            // A failed insert is logged and passed on to the caller; the transaction is rolled back.
            Log.d(ApplicationConstants.TAG, "Error inserting group.", e);
            throw e;
        } finally {
            // Ended, and the statement closed, whatever the insert threw.
            mSqldb.endTransaction();
            dbInsertStmt.close();
        }
    }

    public void updateNotification(NotificationEntity mUpdates) {

    }

    public void deleteNotification(String id) {

    }

    public List<NotificationEntity> getNotificationList() {
        Cursor cursor = null;
        List<NotificationEntity> notifications = new ArrayList<>();
        try {
            cursor = mDbManager.getNotificationList();
            // The cursor starts before the first row, so an empty table yields an empty list,
            // never null.
            while (cursor.moveToNext()) {
                NotificationEntity mNotificationEntity = new NotificationEntity();

                String name = cursor.getString(cursor.getColumnIndexOrThrow(Z_TITLE));
                String description = cursor.getString(cursor.getColumnIndexOrThrow(Z_DESCRIPTION));
                String url = cursor.getString(cursor.getColumnIndexOrThrow(Z_IMAGE_URL));
                // Read as a long, the same number inserted as a millisecond string.
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(Z_DATE));

                mNotificationEntity.setTitle(name);
                mNotificationEntity.setDescription(description);
                mNotificationEntity.setImageUrl(url);
                mNotificationEntity.setDate(date);

                notifications.add(mNotificationEntity);
            }
        } finally {
            // Null when getNotificationList threw before returning a cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        return notifications;
    }


}
