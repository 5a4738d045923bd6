/*
 * Opens AskMainActicity to ask the chosen teacher. It builds a QuestionPost with ask type
 * "ask_teacher" and passes it, the teacher and the list activity's topic as intent extras.
 */
package com.telnofen.questionlibray.ask.ui;

import android.content.Intent;

import app.bean.QuestionPost;
import app.bean.UserInfo;
import com.obdera.accmobile.player.ResultCallback;

/**
 * 选择老师后进入向该老师提问的页面
 */
class TeacherListCallback implements ResultCallback<UserInfo> {
    final AskTeacherListActivity activity;
    TeacherListCallback(AskTeacherListActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onResult(UserInfo teacher) {
        Intent intent = new Intent(activity, AskMainActicity.class);
        QuestionPost content = new QuestionPost();
        // This type is what makes SubmitClickListener send the submit to submitAskTeacher.
        content.setAskType("ask_teacher");
        intent.putExtra("AskContent", content);
        intent.putExtra("teacher", teacher);
        intent.putExtra("TopicLibBean", activity.topic);
        activity.startActivity(intent);
    }
}
