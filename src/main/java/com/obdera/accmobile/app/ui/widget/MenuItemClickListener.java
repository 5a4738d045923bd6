/*
 * Handles a tap on one popup menu item: it logs the click, dismisses the menu, then reports the
 * item's view and index to the optional listener.
 */
package com.obdera.accmobile.app.ui.widget;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

 class MenuItemClickListener implements android.view.View.OnClickListener {
	final MenuPopupWindow menu;
	final MenuPopupWindow.OnMenuItemClickListener itemListener;
	
	final android.view.View anchorView;
	final int position;
	
	MenuItemClickListener(MenuPopupWindow menu, MenuPopupWindow.OnMenuItemClickListener listener, android.view.View anchorView, int position) {
		this.menu = menu;
		this.itemListener = listener;
		this.anchorView = anchorView;
		this.position = position;
	}
	
	public void onClick(android.view.View v) {
		EventTracker.onClick(v);
		// Dismisses before notifying, so the listener runs with the menu already closing.
		menu.dismiss();
		if (itemListener != null) {
			// The menu's content layout is passed as parent and the tapped item view as the view
			// argument.
			itemListener.onItemClick(menu.contentLayout, anchorView, position);
		}
	}
}
