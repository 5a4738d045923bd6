/*
 * Fling handler for MScorllView that rejects flings moving more than 100 pixels sideways, accepts
 * the rest, and logs which case occurred.
 */
package com.obdera.accmobile.message.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obdera.framework.log.Logger;

class GestureFlingListener extends GestureDetector.SimpleOnGestureListener {
	final MScorllView scrollView;

	GestureFlingListener(MScorllView scrollerView) {
		super();
		this.scrollView = scrollerView;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		float x = e2.getX() - e1.getX();
		float y = e2.getY();
		float yy = e1.getY();
		// Example: a fling from x 50 to 200 gives 150, so false; a fling from 50 to 120 gives 70,
		// so true.
		if (x < -100 || x > 100) {
			Logger.debug("req", x + "s");
			return false;
		}

		Logger.debug("req", x + "t");

		return true;
	}
}
