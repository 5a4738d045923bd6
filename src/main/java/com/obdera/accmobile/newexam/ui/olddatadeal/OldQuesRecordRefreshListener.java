/*
 * Pull-to-refresh handler: shows the status view, then reloads records for the activity's
 * subjectId in the same call. loadRecords hides the status view again in both of its branches.
 */
package com.obdera.accmobile.newexam.ui.olddatadeal;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

@SuppressWarnings("all")
final class OldQuesRecordRefreshListener implements OnRefreshListener {

    final OldQuesRecordActivity activity;

    OldQuesRecordRefreshListener(OldQuesRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.statusView.showView();
        activity.loadRecords(activity.subjectId);
    }
}
