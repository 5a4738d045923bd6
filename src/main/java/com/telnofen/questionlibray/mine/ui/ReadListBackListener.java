/*
 * Click handler that sends any click on its view to ReadListActivity's onBackPressed.
 */
package com.telnofen.questionlibray.mine.ui;

import android.view.View;

class ReadListBackListener implements View.OnClickListener {
    final ReadListActivity activity;

    ReadListBackListener(ReadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
