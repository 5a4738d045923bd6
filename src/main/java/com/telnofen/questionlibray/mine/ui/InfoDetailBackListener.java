package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Forwards a click to InfoDetailActivity.onBackPressed, so the view acts like the back key on that
 * screen.
 */
class InfoDetailBackListener implements View.OnClickListener {
   final  InfoDetailActivity activity;
    InfoDetailBackListener(InfoDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
