/*
 * Passes the user name of the tapped student to replySign. The position must be a valid index into
 * the activity's current students list, which SchoolSignResultDataCallback replaces on each
 * successful load.
 */
package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.adapter6.SignStudentAdapter;

final class SchoolSignResultStudentClickListener implements SignStudentAdapter.OnStudentClickListener {
    final SchoolSignResultActivity<?> activity;

    SchoolSignResultStudentClickListener(SchoolSignResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStudentClick(int position) {
        activity.replySign(activity.students.get(position).getUserName());
    }
}
