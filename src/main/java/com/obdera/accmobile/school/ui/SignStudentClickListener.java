package com.obdera.accmobile.school.ui;

import com.obdera.accmobile.adapter6.SignStudentAdapter;

/**
 * A tap on a student of the sign-in result signs that student in for the teacher (see
 * SchoolSignResultStudentClickListener).
 */
class SignStudentClickListener implements SignStudentAdapter.OnStudentClickListener {
    private final SchoolSignResultStudentClickListener target;

    SignStudentClickListener(SchoolSignResultActivity activity) {
        this.target = new SchoolSignResultStudentClickListener(activity);
    }

    @Override
    public void onStudentClick(int position) {
        target.onStudentClick(position);
    }
}
