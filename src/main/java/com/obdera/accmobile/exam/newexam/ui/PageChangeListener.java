package com.obdera.accmobile.exam.newexam.ui;

import android.support.v4.view.ViewPager;

/**
 * Follows the question pager: the question bar shows the page selected.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final DoQuestionActivity activity;

    PageChangeListener(DoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showQuestionAt(position);
    }
}
