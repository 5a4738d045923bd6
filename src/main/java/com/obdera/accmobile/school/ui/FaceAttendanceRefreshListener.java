/*
 * Sets the activity's loaded flag to true before calling loadSignResult, so the flag is already
 * set when the reload starts.
 */
package com.obdera.accmobile.school.ui;

/**
 * Refresh listener for {@link FaceAttendanceActivity}: reloads the sign-in result.
 */
class FaceAttendanceRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    final FaceAttendanceActivity activity;

    FaceAttendanceRefreshListener(FaceAttendanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loaded = true;
        activity.loadSignResult();
    }
}
