/*
 * Retries the instruction page on click. When the device is online, it hides the error view and
 * requests the page data again; offline, it shows the load error again.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.util.NetworkUtil;

class InstructionClickListener implements View.OnClickListener {
	final InstrutionActivity activity;

	InstructionClickListener(InstrutionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EventTracker.onClick(v);
		if (NetworkUtil.isConnected(activity.context)) {
			activity.pageErrorView.setVisibility(View.GONE);
			activity.requestPageData();
		} else {
			activity.showLoadError();
		}
	}
}
