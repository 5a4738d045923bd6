/*
 * Handles delayed control messages for the activity on the looper of the thread that creates it.
 * Message 131072 hides the controller if it is playing, and 131076 hides the cover image when not
 * in full screen.
 */
package com.obdera.baseplayer;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ControlHandler extends Handler {
	final BasePlayerActivity activity;

	ControlHandler(BasePlayerActivity act) {
		super();
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
			case 131072:
				activity.hideControllerIfPlaying();
				break;

			case 131076:
				if (!activity.fullScreen && activity.coverImage != null) {
					activity.coverImage.setVisibility(View.GONE);
				}
				break;
		}
		super.handleMessage(msg);
	}
}
