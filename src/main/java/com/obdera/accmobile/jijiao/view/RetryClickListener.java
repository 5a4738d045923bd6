/*
 * The default handler for `ButtonDialog`'s retry button. It logs the tap, then closes the host's
 * shown dialog.
 */
package com.obdera.accmobile.jijiao.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RetryClickListener implements View.OnClickListener {

	final ButtonDialog host;

	RetryClickListener(ButtonDialog host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
        EventTracker.onClick(v);
        // Any exception thrown while dismissing is printed and swallowed, so the tap never crashes
        // the app.
        try {
			this.host.dismissShown();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
