/*
 * Moves the activity's pager to the stored position with a smooth scroll when run, which lets the
 * move be posted for later.
 */
package com.obdera.accmobile.exam.newexam.ui;

/**
 * 设置当前页数的runnable
 */

class SetCurrentItemRunnable implements Runnable {
    final DoQuestionActivity activity;
    final int position;

    SetCurrentItemRunnable(DoQuestionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(position, true);
    }
}
