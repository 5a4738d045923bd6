/*
 * Handles taps on a group row's check icon: it records the click with EventTracker, then passes
 * its captured VideoPart to the adapter's current OnPartClickListener, if one is set.
 */
package com.obdera.accmobile.adapter;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.course.entity.VideoPart;

class VideoPartClickListener2 implements View.OnClickListener {
	final VideoPart part;
	final DownloadVideoListAdapter adapter;

	VideoPartClickListener2(DownloadVideoListAdapter adapter, VideoPart part) {
		this.adapter = adapter;
		this.part = part;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		DownloadVideoListAdapter.OnPartClickListener listener = adapter.listener;
		if (null != listener) {
			listener.onPartClick(this.part);
		}
	}
}
