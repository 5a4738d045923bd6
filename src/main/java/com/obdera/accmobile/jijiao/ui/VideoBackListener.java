/*
 * Back-button handler for VideoActivity: while a popup window is open, a press only dismisses the
 * popup; otherwise it finishes the activity with the right_silde exit animation.
 */
package com.obdera.accmobile.jijiao.ui;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 返回按钮点击处理
 *
 */
class VideoBackListener implements View.OnClickListener {
	VideoBackListener(VideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		EventTracker.onClick(view);
		// Uses the popup field's nullness as the "popup open" test, so this branch depends on
		// dismissPopup resetting that field.
		if (this.activity.popupWindow != null) {
			this.activity.dismissPopup();
			return;
		}
		this.activity.finish();
		this.activity.overridePendingTransition(0, R.anim.right_silde);
	}

	final VideoActivity activity;
}
