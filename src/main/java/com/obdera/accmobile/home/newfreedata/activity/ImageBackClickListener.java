/*
 * Handles the back button on the image viewer screen by recording the click and then closing the
 * activity.
 */
package com.obdera.accmobile.home.newfreedata.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ImageBackClickListener implements View.OnClickListener {
    final NewDataFreeShowImageFileActivity activity;

    ImageBackClickListener(NewDataFreeShowImageFileActivity newDataFreeShowImageFileActivity) {
        activity = newDataFreeShowImageFileActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
