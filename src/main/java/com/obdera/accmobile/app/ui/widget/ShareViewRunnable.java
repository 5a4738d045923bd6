/*
 * Runnable that builds the items of a CustomShareView by calling addItems when it runs.
 */
package com.obdera.accmobile.app.ui.widget;

 class ShareViewRunnable implements Runnable {
	final com.obdera.accmobile.app.ui.widget.CustomShareView view;

	ShareViewRunnable(CustomShareView view) {
		this.view = view;
	}
	public void run() {
		view.addItems();
	}
}
