/*
 * Bridges panels to their AnswerCardView. Each method forwards to the view's current CardDelegate,
 * read at call time, so a delegate set or replaced later is picked up. Calling any method before
 * setDelegate throws NullPointerException.
 */
package com.obdera.accmobile.exam.newexam.view.answercard;

import com.obdera.accmobile.exam.newexam.data.entities.PartInfo;

class CardPanelDelegate extends PartAnswerCardPanel.PanelDelegate {
	final AnswerCardView view;

	CardPanelDelegate(AnswerCardView view) {
		this.view = view;
	}

	@Override
	public AnswerItemView.AnswerItemData getItemModel(int position) {
		return view.delegate.getItemModel(position);
	}

	@Override
	public PartInfo getQuestion(int position) {
		return view.delegate.getQuestion(position);
	}

	@Override
	public int getPanelItemCount(int position) {
		return view.delegate.getPanelItemCount(position);
	}

	@Override
	public void onItemClick(int position) {
		view.delegate.onItemClick(position);
	}
}
