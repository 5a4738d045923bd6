/*
 * Reloads the other-asked list on tap by calling loadList, leaving loadType at whatever value it
 * last held.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class OtherAskedClickListener implements View.OnClickListener {
    private final OtherAskedListActivity activity;

    OtherAskedClickListener(OtherAskedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadList();
    }
}
