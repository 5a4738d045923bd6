package com.obdera.accmobile.app.ui.widget;

 class MenuLayoutListener implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
	final MenuPopupWindow menu;
	final android.view.View anchor;
	final android.view.View alignTarget;
	
	MenuLayoutListener(MenuPopupWindow menu, android.view.View anchor, android.view.View alignTarget) {
		this.menu = menu;
		this.anchor = anchor;
		this.alignTarget = alignTarget;
	}
	
	/**
	 * Runs once, after the items are laid out. The bounds are the widest and the narrowest item
	 * (min never above UiUtil.screenWidth). The listener removes itself at the end, so later
	 * layouts do not repeat this.
	 */
	public void onGlobalLayout() {
		int[] ws = new int[menu.contentLayout.getChildCount()];
		for (int i = 0; i < ws.length; i++) {
			ws[i] = menu.contentLayout.getChildAt(i).getMeasuredWidth();
		}
		
		MenuPopupWindow.maxWidth = menu.findMax(ws);
		MenuPopupWindow.minWidth = menu.findMin(ws);
		
		menu.updateItemWidths();
		if (alignTarget != null) {
			menu.alignToAnchor(alignTarget);
		}
		anchor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
