package com.telnofen.questionlibray.mine.ui;

import android.view.View;

/**
 * Retry click handler that calls loadList again without touching loadMode, so the mode last set
 * stays in place.
 */
class AnsweredListRetryListener implements View.OnClickListener {
   final  AnsweredListActivity activity;
    AnsweredListRetryListener(AnsweredListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadList();
    }
}
