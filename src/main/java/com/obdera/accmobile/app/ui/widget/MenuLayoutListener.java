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
	 * Runs once, after the first item is laid out. Both bounds come from that one width, so max
	 * equals min unless the width exceeds UiUtil.screenWidth. The listener removes itself at the
	 * end, so later layouts do not repeat this.
	 */
	public void onGlobalLayout() {
		int width = anchor.getMeasuredWidth();
		int[] ws = new int[]{width, width};
		
		MenuPopupWindow.maxWidth = menu.findMax(ws);
		MenuPopupWindow.minWidth = menu.findMin(ws);
		
		menu.updateItemWidths();
		if (alignTarget != null) {
			menu.alignToAnchor(alignTarget);
		}
		anchor.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
