/*
 * Dismisses the search details screen's type popup when Back is pressed down while the popup is
 * showing. It always returns false, so the key event is not consumed here and other handlers still
 * receive it.
 */
package com.obdera.accmobile.search.activitys;

import android.view.KeyEvent;
import android.view.View;

class DetailsKeyListener implements View.OnKeyListener {

	final SearchDetailsActivity activity;

	DetailsKeyListener(SearchDetailsActivity SwfActivity) {
		this.activity = SwfActivity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				activity.popupWindow.dismiss();
			}
		}
		return false;
	}
}
