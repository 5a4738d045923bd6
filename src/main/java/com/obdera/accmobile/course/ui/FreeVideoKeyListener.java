/*
 * Lets the back key act on the free video screen's teacher popup while that popup is showing.
 */
package com.obdera.accmobile.course.ui;

import android.view.KeyEvent;
import android.view.View;

class FreeVideoKeyListener implements View.OnKeyListener {
	final FreeVideoActivity activity;

	FreeVideoKeyListener(FreeVideoActivity freeVideoActivity) {
		activity = freeVideoActivity;
	}

	@Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down counts, so one press acts once. Returning false always leaves the event to
		// the other handlers.
		if (activity.teacherPopup != null && activity.teacherPopup.isShowing() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.showTeacherPopup();
		}
		return false;
	}

}
