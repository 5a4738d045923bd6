/*
 * After a filter pass, redraws the question at the stored position when it is already current,
 * then moves the pager there.
 */
package com.obdera.accmobile.exam.newexam.ui;

import android.widget.Filter;

/**
 * 选项监听
 */

class FilterCompleteListener implements Filter.FilterListener {
    final DoQuestionActivity activity;
    final int position;

    FilterCompleteListener(DoQuestionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFilterComplete(int count) {
        //刷新当前界面
        if (position == activity.getCurrentItemIndex())
            activity.showQuestionAt(position);
        // When the position is already current, setCurrentItem alone does not change the page,
        // which is why that case is redrawn above.
        activity.viewPager.setCurrentItem(position);
    }
}
