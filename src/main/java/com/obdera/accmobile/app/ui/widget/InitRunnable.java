/*
 * Runnable that adds the share items to a JsShareView when it runs.
 */
package com.obdera.accmobile.app.ui.widget;

 class InitRunnable implements Runnable {
	final JsShareView view;

	InitRunnable(JsShareView view) {
		this.view = view;
	}
	
	public void run() {
		view.addShareItems();
	}
}
