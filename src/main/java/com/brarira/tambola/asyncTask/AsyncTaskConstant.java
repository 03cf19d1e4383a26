/*
 * Task identifiers passed to OnTaskCompleteListener.OnSuccessTask, so a listener can tell which
 * task finished.
 */
package com.brarira.tambola.asyncTask;

public interface AsyncTaskConstant {
    int TASK_NOTIFICATION = 1;
}
