/*
 * Handles taps on rows of the message list by opening a different screen depending on the tapped
 * notice's type, always passing the current session user id.
 */
package com.telnofen.questionlibray.message.ui;

import android.view.View;
import android.widget.AdapterView;

import app.message.model.NoticeInfo;

import com.telnofen.questionlibray.common.account.UserSession;
import com.telnofen.questionlibray.common.helper.NavigationHelper;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final QuestionMessageListActivity activity;

    MessageItemClickListener(QuestionMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is offset by the list header
        final NoticeInfo info = activity.messages.get(position - 1);
        // Types 1 and 5 open the detail of the notice's question, 2, 3 and 4 open the answered
        // list, 9 and 12 open the asked list, 6 opens the attention people list, and any other
        // type does nothing.
        switch (info.getNoticeType()) {
            case 1:
            case 5:
                NavigationHelper.openFaqDetail(activity.context, String.valueOf(info.getQuestionID()), UserSession.uid);
                break;
            case 2:
            case 4:
            case 3:
                NavigationHelper.openAnsweredListAlways(activity.context, 1, UserSession.uid);
                break;
            case 9:
            case 12:
                NavigationHelper.openMyAskedList(activity.context, 1, UserSession.uid);
                break;
            case 6:
                NavigationHelper.openAttentionPeopleList(activity.context, 1, UserSession.uid);
                break;
            default:
                break;
        }
    }
}
