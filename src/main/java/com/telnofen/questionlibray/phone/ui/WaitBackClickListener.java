/*
 * Passes a click on the waiting-answer screen's title bar back button to the activity's normal
 * back handling.
 */
package com.telnofen.questionlibray.phone.ui;

import android.view.View;

/**
 * 返回
 */
class WaitBackClickListener implements View.OnClickListener {
    final WaitAnswerActivity activity;

    WaitBackClickListener(WaitAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
