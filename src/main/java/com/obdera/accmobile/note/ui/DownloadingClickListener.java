/*
 * Opens DownloadingActivity when the fragment's downloading area is tapped, passing the fragment's
 * mediaType as the "mediaType" extra.
 */
package com.obdera.accmobile.note.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.ui.DownloadingActivity;

class DownloadingClickListener implements View.OnClickListener {
    final VideoCacheFragment fragment;

DownloadingClickListener(VideoCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Intent intent = new Intent(this.fragment.getActivity(), DownloadingActivity.class);
        // mediaType is read at click time, so it carries the value that onCreate took from the
        // fragment arguments.
        intent.putExtra("mediaType", this.fragment.mediaType);
        this.fragment.startActivity(intent);
    }

}
