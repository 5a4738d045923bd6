/*
 * Opens AskTopicActivity from the personal-info edit screen only when UserSession reports a
 * logged-in user, passing the activity's topicList as the "topiclib" extra and starting it for
 * result with request code 2.
 */
package com.telnofen.questionlibray.mine.ui;

import android.content.Intent;
import android.view.View;

import com.telnofen.questionlibray.ask.ui.AskTopicActivity;
import com.telnofen.questionlibray.common.account.UserSession;

class AskTopicListener implements View.OnClickListener {
   final  EditPersonalInfoActivity activity;
    AskTopicListener(EditPersonalInfoActivity activity) {

        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // When no user is logged in the click is ignored, with no prompt or redirect.
        if (UserSession.isLogin()) {
            Intent intent = new Intent(activity, AskTopicActivity.class);
            intent.putExtra("topiclib", activity.topicList);
            activity.startActivityForResult(intent, 2);
        }

    }
}
