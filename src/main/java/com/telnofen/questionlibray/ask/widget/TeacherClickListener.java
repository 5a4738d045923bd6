/*
 * Click listener that opens PersonalActivity for the teacher passed in, using the owning
 * AskTeacherView's context, the teacher's user ID and the mode argument 2.
 */
package com.telnofen.questionlibray.ask.widget;

import android.view.View;

import app.bean.UserInfo;

import com.telnofen.questionlibray.mine.ui.PersonalActivity;

class TeacherClickListener implements View.OnClickListener {
    final AskTeacherView view;
    final UserInfo teacher;

    TeacherClickListener(AskTeacherView view, UserInfo userInfo) {
        this.view = view;
        this.teacher = userInfo;
    }

    @Override
    public void onClick(View v) {
        PersonalActivity.launch(this.view.context, 2, this.teacher.getUserID());
    }
}
