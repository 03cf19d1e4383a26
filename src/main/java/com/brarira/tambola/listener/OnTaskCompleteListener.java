package com.brarira.tambola.listener;

/**
 * Told by a BaseAsyncTask when its work has finished or failed.
 */
public interface OnTaskCompleteListener {
    void OnSuccessTask(int task);

    void OnErrorTask();
}
