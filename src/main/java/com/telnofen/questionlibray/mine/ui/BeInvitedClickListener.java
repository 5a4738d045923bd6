/*
 * Click handler that calls back into BeInvitedListActivity and runs its loadList each time the
 * bound view is clicked.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class BeInvitedClickListener implements View.OnClickListener {
    final BeInvitedListActivity activity;

    BeInvitedClickListener(BeInvitedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadList();
    }
}
