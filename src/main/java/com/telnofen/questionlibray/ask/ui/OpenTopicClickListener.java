/*
 * Opens the topic picker from the question form with request code 2. It sends an "AskContent" post
 * typed "ask_teacher" and a "topiclib" list holding the form's chosen topics, which
 * AskTopicActivity reads as its initial topics.
 */
package com.telnofen.questionlibray.ask.ui;

import android.content.Intent;
import android.view.View;

import com.telnofen.questionlibray.topic.entity.TopicLibBean;
import app.bean.QuestionPost;

import java.util.ArrayList;

class OpenTopicClickListener implements View.OnClickListener {
    OpenTopicClickListener(AskMainActicity act) {
        this.activity = act;
    }

    final AskMainActicity activity;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AskTopicActivity.class);
        //传提问类型
        QuestionPost post = new QuestionPost();
        // The post sent always has type "ask_teacher", whatever the form's own mode is.
        post.setAskType("ask_teacher");
        intent.putExtra("AskContent", post);

        ArrayList<TopicLibBean> topicLibBeans = new ArrayList<TopicLibBean>();
        // The existing list is copied, so the picker gets a separate list from the form's
        // topicList.
        if (activity.topicList != null && activity.topicList.size() > 0) {
            topicLibBeans.addAll(activity.topicList);
        }

        // The single topic is added once, whether or not a list exists.
        if (activity.topic != null && !topicLibBeans.contains(activity.topic)) {
            topicLibBeans.add(activity.topic);
        }
        intent.putExtra("topiclib", topicLibBeans);
        // AskMainActicity handles request code 2 and accepts a result only when the code is 102.
        activity.startActivityForResult(intent, 2);

    }
}
