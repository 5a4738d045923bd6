/*
 * Colour-transition setup for the indicator tabs that uses each tab item view itself as its title.
 * Every tab layout must therefore be a TextView, or the cast in getTitleView throws
 * ClassCastException.
 */
package com.obdera.accmobile.coursefree.activity;

import android.view.View;
import android.widget.TextView;

import com.obdera.baseui.indicator.view.indicator.transition.IndicatorColorTransition;

/**
 * 指示器Title设置
 */
class IndicatorTitleFactory extends IndicatorColorTransition {

    final CourseFreeSubjectActivity activity;

    IndicatorTitleFactory(CourseFreeSubjectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public TextView getTitleView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }
}
