/*
 * Finishes the AskPayActivity on a back click, without setting a result of its own.
 */
package com.telnofen.questionlibray.ask.ui;

import android.view.View;

class PayBackListener implements View.OnClickListener {
    final AskPayActivity activity;
    PayBackListener(AskPayActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
