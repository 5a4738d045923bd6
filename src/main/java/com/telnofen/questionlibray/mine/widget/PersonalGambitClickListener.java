/*
 * Click handler for the personal view's gambit row that calls
 * AttentionTopicListActivity.startTopicList with the view's context, the value 1 and the uid read
 * at click time.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.AttentionTopicListActivity;

class PersonalGambitClickListener implements View.OnClickListener {
    final PersonalInfoView personalView;

    PersonalGambitClickListener(PersonalInfoView personalInfoView) {
        this.personalView = personalInfoView;
    }

    @Override
    public void onClick(View v) {
        AttentionTopicListActivity.startTopicList(personalView.getContext(), 1, personalView.userInfo.getUid());
    }
}
