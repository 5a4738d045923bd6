/*
 * Opens ReDownloadVideoActivity with the activity's cware and its loaded videoParts as intent
 * extras. The extras are read by these exact key strings, so a renamed key must also change on the
 * reading side.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.ReDownloadVideoActivity;

class DownloadClickListener implements View.OnClickListener {
    final RePlayChapterActivity activity;

    DownloadClickListener(RePlayChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(activity, ReDownloadVideoActivity.class);
        intent.putExtra("cware", activity.cware);
        intent.putExtra("videoParts", activity.videoParts);
        activity.startActivity(intent);
    }
}
