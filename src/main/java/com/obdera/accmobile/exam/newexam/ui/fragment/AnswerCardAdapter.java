/*
 * Adapts a BaseCardFragment's card source to the AnswerCardView delegate: every callback forwards
 * to fragment.cardSource, read at call time, so a source set after construction is used, and a
 * null source throws.
 */
package com.obdera.accmobile.exam.newexam.ui.fragment;

import com.obdera.accmobile.exam.newexam.data.entities.PartInfo;
import com.obdera.accmobile.exam.newexam.view.answercard.AnswerCardView;
import com.obdera.accmobile.exam.newexam.view.answercard.AnswerItemView;

class AnswerCardAdapter extends AnswerCardView.CardDelegate {
    final BaseCardFragment fragment;

    AnswerCardAdapter(BaseCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public AnswerItemView.AnswerItemData getItemModel(int position) {
        return fragment.cardSource.getItem(position);
    }

    @Override
    public PartInfo getQuestion(int position) {
        return fragment.cardSource.getQuestion(position);
    }

    /**
     * The panel index selects a part, and the panel's item count is that part's question count.
     */
    @Override
    public int getPanelItemCount(int index) {
        return fragment.cardSource.getQuestionCountAt(index);
    }

    @Override
    public void onItemClick(int position) {
        fragment.cardSource.onItemClick(position);
    }
}
