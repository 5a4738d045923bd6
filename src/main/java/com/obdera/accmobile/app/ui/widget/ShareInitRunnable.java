/*
 * Runnable that adds the share items to a ShareView when it runs.
 */
package com.obdera.accmobile.app.ui.widget;

 class ShareInitRunnable implements Runnable {
	
	final ShareView view;
	
	ShareInitRunnable(ShareView shareView) {
		this.view = shareView;
	}
	
	public void run() {
		view.addShareItems();
	}
}
