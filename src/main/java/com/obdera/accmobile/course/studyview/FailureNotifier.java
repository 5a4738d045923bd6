/*
 * Runnable posted by BeginTimeSyncCallback after a failed upload; it calls the listener's
 * onFailure, which the poster checked is non-null.
 */
package com.obdera.accmobile.course.studyview;

class FailureNotifier implements Runnable {
    final BeginTimeSyncCallback owner;

    FailureNotifier(BeginTimeSyncCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onFailure();
    }
}
