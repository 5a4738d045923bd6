/*
 * Main-thread dispatcher for DownloadVideoActivity messages. Message 101 either loads the video
 * list when none is held or redraws the held list, and message 100 clears the current selection.
 */
package com.obdera.accmobile.course.ui;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.R;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtils;

class DownloadHandler extends Handler {

	final DownloadVideoActivity activity;

	DownloadHandler(DownloadVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			// With no parts yet, a request is made only when the network is available. Otherwise
			// the user sees a network error and the progress indicator is hidden so it does not
			// stay on screen.
			if (activity.videoParts == null || activity.videoParts.size() <= 0) {
				if (NetworkUtil.isNetworkAvailable(activity.context)) {
					activity.requestVideoList();
				} else {
					ToastUtils.showMessage(activity.context, R.string.net_error);
					activity.hideProgress();
				}
			} else {
				activity.refreshList();
			}
			break;
		case 100:
			activity.clearSelection();
			break;
		}
		// Any other message code reaches only the base Handler.
		super.handleMessage(msg);
	}
}
