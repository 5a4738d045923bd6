/*
 * Reports a single-choice option's check change to the panel's answer listener, passing the
 * selected answer for this item when checked.
 */
package com.obdera.accmobile.exam.newexam.view.question;

class SingleOptionCheckListener implements OptionItem.OnCheckStateChangeListener {
	final OptionItem item;
	final SingleOptionPanel panel;

	SingleOptionCheckListener(SingleOptionPanel singleOptionPanel, OptionItem optionItem) {
		this.panel = singleOptionPanel;
		this.item = optionItem;
	}

	public void onCheckStateChange(boolean checked) {
		if (checked) {
			this.panel.answerListener.onAnswerChange(this.panel.getSelectedAnswer(this.item), checked);
		} else {
			// Unchecking sends null with false, so the listener sees the answer cleared.
			this.panel.answerListener.onAnswerChange(null, checked);
		}
	}
}
