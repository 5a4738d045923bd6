/*
 * Pull-to-refresh handler that re-requests the past-year list for the activity's current subject,
 * with the same fixed "A10010" and "1" arguments the retry button passes.
 */
package com.obdera.accmobile.newexam.ui.fullexam;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

@SuppressWarnings("all")
final class OverYearRefreshListener implements OnRefreshListener {

    final OverYearPaperActivity activity;

    OverYearRefreshListener(OverYearPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        activity.loadOverYearList(activity.eduSubjectID, "A10010", "1");
    }
}
