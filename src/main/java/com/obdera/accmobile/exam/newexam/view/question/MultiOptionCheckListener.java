/*
 * On every check change of a multi-choice option, re-reads the panel's selection through this item
 * and reports it, always with false.
 */
package com.obdera.accmobile.exam.newexam.view.question;

class MultiOptionCheckListener implements OptionItem.OnCheckStateChangeListener {
	final OptionItem item;
	final MultiOptionPanel panel;

	MultiOptionCheckListener(MultiOptionPanel panel, OptionItem item) {
		this.panel = panel;
		this.item = item;
	}

	public void onCheckStateChange(boolean checked) {
		this.panel.answerListener.onAnswerChange(this.panel.getSelectedAnswers(this.item), false);
	}
}
