/*
 * Done button on the download video and audio screen. It logs the click via EventTracker and then
 * finishes DownloadVideoAndAudioActivity without setting a result.
 */
package com.obdera.accmobile.hlsplayer.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 *  下载页——完成
 */

class DownloadFinishClickListener implements View.OnClickListener {
    final DownloadVideoAndAudioActivity activity;

    DownloadFinishClickListener(DownloadVideoAndAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.finish();
    }
}
