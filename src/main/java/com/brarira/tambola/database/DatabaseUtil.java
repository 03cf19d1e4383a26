/*
 * Entry point for one-shot database work: each method opens its own DBManager, uses it, and closes
 * it before returning. No connection is held between calls.
 */
package com.brarira.tambola.database;

import android.content.Context;

import com.brarira.tambola.database.services.NotificationService;
import com.brarira.tambola.schemas.NotificationEntity;

import java.util.List;

public class DatabaseUtil {

    private Context mContext;

    public DatabaseUtil(Context context) {
        mContext = context;
    }

    public void deleteDatabase() {
        DBManager dbManager = new DBManager(mContext);
        // The manager stays open while the file is deleted and is closed after, so DBHandler's
        // open count stays balanced.
        mContext.deleteDatabase(DBHandler.DATABASE_NAME);

        // release it
        dbManager.close();

    }

    public void insertNotification(NotificationEntity insert) {
        // The manager is closed when done; the shared connection closes with the last open one.
        DBManager dbManager = new DBManager(mContext);
        NotificationService mNotificationService = new NotificationService(dbManager);
        try {
            mNotificationService.insertNotification(insert);
        } finally {
            dbManager.close();
        }
    }

    public List<NotificationEntity> getNotificationList() {
        DBManager dbManager = new DBManager(mContext);
        NotificationService mNotificationService = new NotificationService(dbManager);
        try {
            // The list is built in full before finally closes the manager, so the cursor is read
            // while the connection is still open.
            return mNotificationService.getNotificationList();
        } finally {
            dbManager.close();
        }
    }


}
