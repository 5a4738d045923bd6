/*
 * Opens DownloadingActivity from CacheFragment's download row, passing the fragment's media type
 * under the mediaType key. Unlike the video cache screen's listener, it reports no event.
 */
package com.obdera.accmobile.note.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.DownloadingActivity;

class OfflineDownloadClickListener implements View.OnClickListener {
    final CacheFragment fragment;

    OfflineDownloadClickListener(CacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(fragment.getActivity(),
                DownloadingActivity.class);
        intent.putExtra("mediaType", fragment.mediaType);
        fragment.startActivity(intent);
    }
}
