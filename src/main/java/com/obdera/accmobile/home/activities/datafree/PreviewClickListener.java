/*
 * Records a click with EventTracker and then has the local file preview activity load its file
 * through loadLocalFile.
 */
package com.obdera.accmobile.home.activities.datafree;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class PreviewClickListener implements View.OnClickListener {
    final LocalFilePreviewActivity activity;

    PreviewClickListener(LocalFilePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.loadLocalFile();
    }
}
