/*
 * Forwards a click on the bound view to AnsweredListActivity.onBackPressed, so the view gets the
 * same handling as the back key.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class AnsweredListBackListener implements View.OnClickListener {
   final  AnsweredListActivity activity;
    AnsweredListBackListener(AnsweredListActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
