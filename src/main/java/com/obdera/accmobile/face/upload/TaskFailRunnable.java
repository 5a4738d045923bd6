/*
 * Posted to the task's handler; reports failure to the task's callback on the handler's thread.
 */
package com.obdera.accmobile.face.upload;

class TaskFailRunnable implements Runnable {

    final TaskUrlCallback parent;

    TaskFailRunnable(TaskUrlCallback p) {
        parent = p;
    }

    @Override
    public void run() {
        parent.task.callback.onFailure();
    }
}
