package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Retry click handler that calls loadList again without touching loadType, so the last type stays.
 */
class MyAskedRetryListener implements View.OnClickListener {
   final  MyAskedListActivity activity;
    MyAskedRetryListener(MyAskedListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadList();
    }
}
