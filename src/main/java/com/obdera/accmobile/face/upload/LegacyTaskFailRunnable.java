/*
 * Posted to the task's handler; reports failure to the legacy task's callback on the handler's
 * thread.
 */
package com.obdera.accmobile.face.upload;

class LegacyTaskFailRunnable implements Runnable {

    final LegacyTaskUrlCallback task;

    LegacyTaskFailRunnable(LegacyTaskUrlCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.task.callback.onFailure();
    }
}
