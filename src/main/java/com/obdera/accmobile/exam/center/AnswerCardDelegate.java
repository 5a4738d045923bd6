/*
 * Forwards every query and question tap from the answer card view to the provider of the owning
 * AnswerCardFragment, and always asks for part titles to be shown. The delegate reads
 * fragment.provider again on each call instead of caching it. A provider assigned to the fragment
 * after this delegate is built is therefore used as well.
 */
package com.obdera.accmobile.exam.center;

import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.accmobile.newexam.widget.answercard.AnswerCardView;
import com.obdera.accmobile.newexam.widget.answercard.AnswerItemView;

class AnswerCardDelegate extends AnswerCardView.AnswerCardViewDelegate {
    final AnswerCardFragment fragment;

    AnswerCardDelegate(AnswerCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean showPartTitle() {
        // Part titles are requested unconditionally, and the title text itself comes from the
        // provider through getPartTitle.
        return true;
    }

    @Override
    public AnswerItemView.AnswerItemData getAnswerItemData(int position) {
        // Positions and part indexes pass through unchanged, so they use the same numbering as the
        // card view.
        return this.fragment.provider.getAnswerItemData(position);
    }

    @Override
    public QuesPart getPart(int part) {
        return this.fragment.provider.getPart(part);
    }

    @Override
    public void onQuestionClicked(int questionIndex) {
        this.fragment.provider.onQuestionClicked(questionIndex);
    }

    @Override
    public int getQuestionCountInPart(int part) {
        return this.fragment.provider.getQuestionCountInPart(part);
    }

    @Override
    public String getPartTitle(int part) {
        return this.fragment.provider.getPartTitle(part);
    }
}
