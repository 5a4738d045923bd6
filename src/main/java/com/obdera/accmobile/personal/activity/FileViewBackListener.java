/*
 * Title-bar back button handler. It logs the click and runs the same goBack step as the hardware
 * back key.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class FileViewBackListener implements View.OnClickListener {
    final FileViewActivity activity;
    FileViewBackListener(FileViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.goBack();
    }
}
