/*
 * Click handler for the personal view's attention-people row; it calls
 * AttentionPeopleListActivity.startFollowerList with the view's context, the value 1 and the
 * current userInfo uid.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.AttentionPeopleListActivity;

class PersonalAttentionPeopleClickListener implements View.OnClickListener {
    final PersonalInfoView personalView;

    PersonalAttentionPeopleClickListener(PersonalInfoView personalInfoView) {
        this.personalView = personalInfoView;
    }

    @Override
    public void onClick(View v) {
        AttentionPeopleListActivity.startFollowerList(personalView.getContext(), 1, personalView.userInfo.getUid());
    }
}
