/*
 * Handles the back button on the document list screen by recording the click and then closing the
 * activity.
 */
package com.obdera.accmobile.home.newfreedata.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DocListBackClickListener implements View.OnClickListener {
    final NewDataFreeDocListActivity activity;

    DocListBackClickListener(NewDataFreeDocListActivity newDataFreeDocListActivity) {
        activity = newDataFreeDocListActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
