package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Forwards a click to AttentionPeopleListActivity.onBackPressed, so the view acts like the back
 * key on that screen.
 */
class AttentionBackListener implements View.OnClickListener {
   final  AttentionPeopleListActivity activity;
    AttentionBackListener(AttentionPeopleListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
