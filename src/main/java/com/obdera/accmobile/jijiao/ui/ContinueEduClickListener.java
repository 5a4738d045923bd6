/*
 * Click handler that records the click with EventTracker, then starts ContinueEduHomeActivity from
 * the JijiaoH5Activity it was built with.
 */
package com.obdera.accmobile.jijiao.ui;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ContinueEduClickListener implements View.OnClickListener {
	final JijiaoH5Activity activity;

	ContinueEduClickListener(JijiaoH5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click is tracked before the new screen is launched.
		EventTracker.onClick(v);
		Intent intent = new Intent(activity, ContinueEduHomeActivity.class);
		activity.startActivity(intent);
	}
}
