package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Forwards a click to MyAskedListActivity.onBackPressed, so the view acts like the back key there.
 */
class MyAskedBackListener implements View.OnClickListener {
   final  MyAskedListActivity activity;
    MyAskedBackListener(MyAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
