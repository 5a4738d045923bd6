package com.obdera.accmobile.school.ui;

/**
 * Pull-to-refresh of the attendance list: loads the sign-in result again.
 */
class AttendanceRefreshListener extends FaceAttendanceRefreshListener {

    AttendanceRefreshListener(FaceAttendanceActivity activity) {
        super(activity);
    }
}
