/*
 * Sends a pay click to AskPayActivity.finishWithResult, which decides what result the activity
 * returns.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.View;

class PayClickListener implements View.OnClickListener {
    final AskPayActivity activity;
    PayClickListener(AskPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }
}
