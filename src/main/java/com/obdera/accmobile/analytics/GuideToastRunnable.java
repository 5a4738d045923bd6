/*
 * Shows the guide toast text over whichever activity ActivityTracker holds as current.
 */
package com.obdera.accmobile.analytics;

import android.app.Activity;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.ActivityTracker;

class GuideToastRunnable implements Runnable {
	
	final JsBridge owner;

	GuideToastRunnable(JsBridge owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The activity is read when run executes, not when the runnable is built.
		Activity activity = ActivityTracker.current;
		com.obdera.framework.util.ToastUtils.show(activity, activity.getString(R.string.guide_toast));
	}
}
