/*
 * Passes the option button's checked state, read when the runnable runs rather than when it is
 * built, to the option item's check-state listener.
 */
package com.obdera.accmobile.exam.newexam.view.question;

class CheckStateRunnable implements Runnable {
	final OptionItemClickListener owner;

	CheckStateRunnable(OptionItemClickListener listener) {
		this.owner = listener;
	}

	public void run() {
		final OptionItem item = this.owner.item;
		item.checkStateListener.onCheckStateChange(this.owner.item.optionButton.isChecked());
	}
}
