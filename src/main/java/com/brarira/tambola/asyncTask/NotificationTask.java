/*
 * Inserts one NotificationEntity into the local database off the main thread, then reports the
 * outcome. If the insert throws, OnErrorTask is called from the background thread; otherwise
 * onPostExecute calls OnSuccessTask with TASK_NOTIFICATION. mFailed carries the failure from the
 * background step to the main-thread step.
 */
package com.brarira.tambola.asyncTask;

import android.content.Context;

import com.brarira.tambola.database.DatabaseUtil;
import com.brarira.tambola.schemas.NotificationEntity;

public class NotificationTask extends BaseAsyncTask<NotificationEntity> {
    private boolean mFailed;

    public NotificationTask(Context context) {
        super(context);
    }

    @Override
    protected Void doInBackground(NotificationEntity... notificationEntities) {
        // Only the first entity is stored; executing with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        insertNotification(notificationEntities[0]);
        return super.doInBackground(notificationEntities);
    }

    @Override
    protected void onPostExecute(Void mVoid) {
        // Runs on the main thread once doInBackground returns. After a caught insert error, which
        // has already sent OnErrorTask, no success is reported.
        super.onPostExecute(mVoid);
        if (mOnCompleteListener != null && !mFailed) {
            mOnCompleteListener.OnSuccessTask(TASK_NOTIFICATION);
        }
    }

    private void insertNotification(NotificationEntity notificationEntity) {
        try {
            DatabaseUtil mDatabaseUtil = new DatabaseUtil(mContext);
            mDatabaseUtil.insertNotification(notificationEntity);
        } catch (Exception e) {
            e.printStackTrace();
            mFailed = true;
            if (mOnCompleteListener != null) {
                // Called on the background thread, unlike OnSuccessTask, which runs on the main
                // thread.
                mOnCompleteListener.OnErrorTask();
            }
        }
    }


}
