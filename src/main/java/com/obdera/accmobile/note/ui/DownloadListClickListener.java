/*
 * Opens DownloadingActivity from the video cache screen, passing the fragment's media type as an
 * extra. It also reports the tap as a download-list event.
 */
package com.obdera.accmobile.note.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.DownloadingActivity;

class DownloadListClickListener implements View.OnClickListener {
    final VideoCacheFragment fragment;

    DownloadListClickListener(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        Intent intent = new Intent(fragment.getActivity(), DownloadingActivity.class);
        // The same key is used by CacheFragment's listener when it opens the same activity.
        intent.putExtra("mediaType", fragment.mediaType);
        fragment.startActivity(intent);
        VideoCacheFragment.reportEventStatic(fragment, "下载列表");
    }
}
