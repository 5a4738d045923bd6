/*
 * Handles taps on a video row's progress area by reporting the view to EventTracker, then passing
 * its bound Video to the adapter's listener if one is set. The listener is read at click time, so
 * later setListener calls take effect.
 */
package com.obdera.accmobile.adapter5;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.jijiao.entity.Video;

class VideoClickListener implements View.OnClickListener {

	final VideoAdapter adapter;
	final Video video;

	VideoClickListener(VideoAdapter adapter, Video video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		VideoAdapter.VideoSelectListener listener = adapter.listener;
		if (listener != null)
			listener.onVideoSelected(video);
	}

}
