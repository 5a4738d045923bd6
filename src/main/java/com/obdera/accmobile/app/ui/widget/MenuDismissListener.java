/*
 * Logs a click and dismisses the owning MenuPopupWindow; MenuPopupWindow attaches it to its
 * content layout, so a tap on the layout itself closes the menu.
 */
package com.obdera.accmobile.app.ui.widget;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

 class MenuDismissListener implements android.view.View.OnClickListener {
	final MenuPopupWindow menu;
	
	MenuDismissListener(MenuPopupWindow menu) {
		this.menu = menu;
	}
	
	public void onClick(android.view.View v) {
		EventTracker.onClick(v);
		menu.dismiss();
	}
}
