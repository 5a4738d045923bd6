/*
 * Stores in paddingOffset how much taller the whole view is than its content view, using heights
 * from the last layout.
 */
package com.obdera.accmobile.message.widget;

class ExpandHeightRunnable implements Runnable {

	final ExpandableTextView view;

	ExpandHeightRunnable(ExpandableTextView etv) {
		super();
		this.view = etv;
	}

	@Override
	public void run() {
		view.paddingOffset = view.getHeight() - view.contentView.getHeight();
	}

}
