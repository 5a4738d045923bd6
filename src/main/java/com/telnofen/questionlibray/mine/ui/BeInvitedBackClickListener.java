/*
 * On a click of the title bar's back button in BeInvitedListActivity, forwards to that activity's
 * onBackPressed.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class BeInvitedBackClickListener implements View.OnClickListener {

    final BeInvitedListActivity activity;

    BeInvitedBackClickListener(BeInvitedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
