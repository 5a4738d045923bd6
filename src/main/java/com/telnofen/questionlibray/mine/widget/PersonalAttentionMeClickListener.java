/*
 * Click handler for the personal view's attention-me row; it calls
 * AttentionPeopleListActivity.startFollowingList with the view's context, the value 1 and the
 * current userInfo uid.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.AttentionPeopleListActivity;

class PersonalAttentionMeClickListener implements View.OnClickListener {
    final PersonalInfoView personalView;

    PersonalAttentionMeClickListener(PersonalInfoView personalInfoView) {
        this.personalView = personalInfoView;
    }

    @Override
    public void onClick(View v) {
        AttentionPeopleListActivity.startFollowingList(personalView.getContext(), 1, personalView.userInfo.getUid());
    }
}
