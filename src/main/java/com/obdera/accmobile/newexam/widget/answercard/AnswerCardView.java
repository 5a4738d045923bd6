/*
 * Vertical container holding one PartAnswerCardPanel per exam part. load trims surplus panels,
 * reuses or creates the rest, and gives each its part index and the overall index of its first
 * question. Panel callbacks pass through partAnswerPanelDelegate to the AnswerCardViewDelegate,
 * which setDelegate must supply before load runs.
 */
package com.obdera.accmobile.newexam.widget.answercard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obdera.accmobile.newexam.entity.doquesiton.QuesPart;

public class AnswerCardView extends LinearLayout {

    AnswerCardViewDelegate delegate;

    /**
     * One forwarding delegate shared by all panels, passing each call unchanged to the current
     * view delegate, so setDelegate takes effect for every panel at once.
     */
    private PartAnswerCardPanel.PartAnswerCardPanelDelegate partAnswerPanelDelegate = new PartAnswerCardPanel.PartAnswerCardPanelDelegate() {
        @Override
        public QuesPart getPart(int partIndex) {
            return delegate.getPart( partIndex );
        }

        @Override
        public boolean showPartTitle() {
            return delegate.showPartTitle();
        }

        @Override
        public String getPartTitle(int partIndex) {
            return delegate.getPartTitle( partIndex );
        }

        @Override
        public int getQuestionCountInPart(int partIndex) {
            return delegate.getQuestionCountInPart( partIndex );
        }

        @Override
        public AnswerItemView.AnswerItemData getAnswerItemData(int index) {
            return delegate.getAnswerItemData( index );
        }

        @Override
        public void onQuestionClicked(int index) {
            delegate.onQuestionClicked( index );
        }
    };

    public AnswerCardView(Context context) {
        super( context );
        setOrientation( VERTICAL );
    }

    public AnswerCardView(Context context,
                          AttributeSet attrs) {
        super( context, attrs );
        setOrientation( VERTICAL );
    }

    public void load(int partCount, int numColumns) {
        // Removing from the last child down to partCount leaves the indices of the remaining
        // children unchanged while the loop runs.
        for (int i = getChildCount() - 1; i >= partCount; i--) {
            removeViewAt( i );
        }
        int startQuestionIndex = 0;
        for (int part = 0; part < partCount; part++) {
            PartAnswerCardPanel partAnswerCardPanel = (PartAnswerCardPanel) getChildAt( part );
            if (partAnswerCardPanel == null) {
                partAnswerCardPanel = new PartAnswerCardPanel( getContext() );
                addView( partAnswerCardPanel );
            }
            // This has to come before panel.load, which reads its part through this delegate.
            partAnswerPanelDelegate.delegate( partAnswerCardPanel );
            //加载数据
            partAnswerCardPanel.load( getContext(), part, startQuestionIndex, numColumns );
            // Running offset: parts of 5, 3 and 4 questions start at overall indices 0, 5 and 8.
            startQuestionIndex += delegate.getQuestionCountInPart( part );
        }

    }

    public void setDelegate(AnswerCardViewDelegate delegate) {
        this.delegate = delegate;
    }

    public static abstract class AnswerCardViewDelegate {
        public abstract QuesPart getPart(int partIndex);

        public abstract boolean showPartTitle();

        public abstract String getPartTitle(int partIndex);

        public abstract int getQuestionCountInPart(int partIndex);

        public abstract AnswerItemView.AnswerItemData getAnswerItemData(int index);

        public abstract void onQuestionClicked(int index);

        /**
         * Shortcut that registers this delegate on the given view through setDelegate.
         */
        public void delegate(AnswerCardView answerCardView){
            answerCardView.setDelegate( this );
        }
    }
}
