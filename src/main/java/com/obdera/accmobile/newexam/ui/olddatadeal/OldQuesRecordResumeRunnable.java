/*
 * Deferred load posted from OldQuesRecordActivity.onResume; when it runs, it reloads records for
 * the activity's subjectId as it is at that moment.
 */
package com.obdera.accmobile.newexam.ui.olddatadeal;

@SuppressWarnings("all")
final class OldQuesRecordResumeRunnable implements Runnable {

    final OldQuesRecordActivity activity;

    OldQuesRecordResumeRunnable(OldQuesRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadRecords(activity.subjectId);
    }
}
