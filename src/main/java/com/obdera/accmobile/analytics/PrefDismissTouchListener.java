/*
 * Dismisses a guide dialog on touch: runs the shared ContextHelper callback if one is set, stores
 * false under the key, then cancels the dialog.
 */
package com.obdera.accmobile.analytics;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import com.obdera.baseui.widget.GuideDialog;

final class PrefDismissTouchListener implements View.OnTouchListener {
	
	final SharedPreferences prefs;
	final String key;
	final GuideDialog dialog;

	PrefDismissTouchListener(SharedPreferences prefs, String key, GuideDialog dialog) {
		this.prefs = prefs;
		this.key = key;
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(ContextHelper.callback != null) {
			ContextHelper.callback.callback();
		}
		// commit writes synchronously, so the false value is stored before the dialog closes.
		prefs.edit().putBoolean(key, false).commit();
		dialog.cancel();
		return false;
	}
}
