/*
 * Each tap switches DownloadSettings' video type between "1" and "0", after calling finishRequest
 * and clearing the selected-count text. A toast tells the user which quality the next downloads
 * use: "1" is high definition and "0" is standard.
 */
package com.obdera.accmobile.course.ui;

import android.view.View;

import app.download.model.DownloadSettings;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.ToastUtils;

class QualityToggleListener implements View.OnClickListener {

	final DownloadVideoActivity activity;

	QualityToggleListener(DownloadVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		activity.finishRequest();
		String downloadVideoType = DownloadSettings.getInstance().getDownloadVideoType();
		// Any value other than "1", including null, switches the type to "1".
		if ("1".equals(downloadVideoType)) {
			activity.selectedCountText.setText("");
			ToastUtils.showMessage(activity.context, "接下来将会下载标清");
			DownloadSettings.getInstance().setDownloadVideoType("0");
		} else {
			activity.selectedCountText.setText("");
			ToastUtils.showMessage(activity.context, "接下来将会下载高清");
			DownloadSettings.getInstance().setDownloadVideoType("1");
		}
	}
}
