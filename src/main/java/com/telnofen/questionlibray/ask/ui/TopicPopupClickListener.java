/*
 * Opens the topic popup of AskTeacherListActivity on click by calling showTopicPopup.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.View;

class TopicPopupClickListener implements View.OnClickListener {
    final AskTeacherListActivity activity;
    TopicPopupClickListener(AskTeacherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity. showTopicPopup();
    }
}
