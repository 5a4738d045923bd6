/*
 * Tells the indicator's color transition which TextView to recolor for a tab. Each tab view is
 * cast to IndicatorWrapperRelativeLayout and its inner text view is returned; the index argument
 * is not used.
 */
package com.obdera.accmobile.message.ui.activities;

import android.view.View;
import android.widget.TextView;

import com.obdera.accmobile.message.view.IndicatorWrapperRelativeLayout;
import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;

class IndicatorTextProvider extends IndicatorColorTransition {
    final CommentAndPraiseDetailActivity activity;

    IndicatorTextProvider(CommentAndPraiseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public TextView getTextView(View contentView, int index) {
        IndicatorWrapperRelativeLayout currentRL = (IndicatorWrapperRelativeLayout) contentView;
        return currentRL.getTextView();
    }
}
