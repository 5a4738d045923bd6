/*
 * Click handler for the be-invited row; unlike the other personal handlers, it starts
 * BeInvitedListActivity with only the context and passes no uid or numeric value.
 */
package com.telnofen.questionlibray.mine.widget;

import android.view.View;

import com.telnofen.questionlibray.mine.ui.BeInvitedListActivity;

class PersonalBeInvitedClickListener implements View.OnClickListener {
    final PersonalInfoView personalView;

    PersonalBeInvitedClickListener(PersonalInfoView personalInfoView) {
        this.personalView = personalInfoView;
    }

    @Override
    public void onClick(View v) {
        BeInvitedListActivity.start(personalView.getContext());
    }
}
