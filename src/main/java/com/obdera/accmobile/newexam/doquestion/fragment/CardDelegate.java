/*
 * Connects AnswerCardView's delegate contract to the host fragment's CardCallbacks. Each data
 * query and each question click is forwarded, with host.callbacks read at call time, so callbacks
 * set after construction still take effect. showPartTitle is answered here and never forwarded.
 */
package com.obdera.accmobile.newexam.doquestion.fragment;

import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;
import com.obdera.accmobile.newexam.widget.answercard.AnswerCardView;
import com.obdera.accmobile.newexam.widget.answercard.AnswerItemView;

class CardDelegate extends AnswerCardView.AnswerCardViewDelegate {

    final BaseCardFragment host;

    CardDelegate(BaseCardFragment host) {
        this.host = host;
    }

    @Override
    public boolean showPartTitle() {
        // Always true here; CardCallbacks.showPartTitle is reached instead through the answer
        // card's back button.
        return true;
    }

    @Override
    public AnswerItemView.AnswerItemData getAnswerItemData(int position) {
        return host.callbacks.getAnswerItemData( position );
    }

    @Override
    public QuesPart getPart(int position) {
        return host.callbacks.getPart(position);
    }

    @Override
    public String getPartTitle(int position) {
        return host.callbacks.getPartTitle(position);
    }

    @Override
    public int getQuestionCountInPart(int pos) {
        return host.callbacks.getQuestionCountInPart( pos );
    }

    @Override
    public void onQuestionClicked(int position) {
        host.callbacks.onQuestionClicked( position );
    }
}
