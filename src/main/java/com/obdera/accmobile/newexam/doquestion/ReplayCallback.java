/*
 * Moves the pager to a stored position once filtering completes.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.widget.Filter;

class ReplayCallback implements Filter.FilterListener {
    final NewExamDoQuestionActivity activity;
    final int position;

    ReplayCallback(NewExamDoQuestionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFilterComplete(int count) {
        // ViewPager does not report a page change when the item is already current, so
        // onQuestionSelected is called directly in that case.
        if (position == activity.getCurrentIndex()) {
            activity.onQuestionSelected(position);
        }
        activity.viewPager.setCurrentItem(position);
    }
}
