/*
 * Generic base for AsyncTasks that take inputs of type T and report to an OnTaskCompleteListener.
 * The base doInBackground does no work and returns null, so subclasses do their own work first and
 * then return the super call. The listener may stay unset, so subclasses check it for null.
 */
package com.brarira.tambola.asyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.brarira.tambola.listener.OnTaskCompleteListener;

public class BaseAsyncTask<T> extends AsyncTask<T, Void, Void> implements AsyncTaskConstant {
    protected OnTaskCompleteListener mOnCompleteListener;
    protected Context mContext;

    public BaseAsyncTask(Context context) {
        mContext = context;
    }

    public void setOnTaskCompletedListener(OnTaskCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    @Override
    protected Void doInBackground(T... response) {
        return null;
    }

    @Override
    protected void onPostExecute(Void mVoid) {
        super.onPostExecute(mVoid);
    }

}
