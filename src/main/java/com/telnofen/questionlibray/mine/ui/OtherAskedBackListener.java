package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Forwards a click to OtherAskedListActivity.onBackPressed, so the view acts like the back key on
 * that screen.
 */
class OtherAskedBackListener implements View.OnClickListener {
   final  OtherAskedListActivity activity;
    OtherAskedBackListener(OtherAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
