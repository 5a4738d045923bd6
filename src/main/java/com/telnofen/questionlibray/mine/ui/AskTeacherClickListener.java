/*
 * On click, copies the profile held in PersonalActivity.userInfo into a new UserInfo and opens
 * AskMainActicity with it as the teacher extra, plus a QuestionPost whose ask type is ask_teacher.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Intent;
import android.view.View;

import com.telnofen.questionlibray.ask.ui.AskMainActicity;
import app.bean.QuestionPost;
import app.bean.UserInfo;

class AskTeacherClickListener implements View.OnClickListener {
    final PersonalActivity activity;

    AskTeacherClickListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new object is built rather than passing userInfo itself; the uid is stored as the user
        // id.
        UserInfo teacher = new UserInfo();
        teacher.setNickName(activity.userInfo.getNickName());
        teacher.setUserID(activity.userInfo.getUid());
        teacher.setPayMoney(activity.userInfo.getPayMoney());
        teacher.setHeadUrl(activity.userInfo.getHeadUrl());
        // String.valueOf turns the attention value into text before it is stored.
        teacher.setIsAttention(String.valueOf(activity.userInfo.getIsAttention()));
        teacher.setSimpleIntroduce(activity.userInfo.getSimpleIntroduce());
        Intent intent = new Intent(activity, AskMainActicity.class);
        QuestionPost post = new QuestionPost();
        post.setAskType("ask_teacher");
        intent.putExtra("AskContent", post);
        intent.putExtra("teacher", teacher);
        activity.startActivity(intent);
    }
}
