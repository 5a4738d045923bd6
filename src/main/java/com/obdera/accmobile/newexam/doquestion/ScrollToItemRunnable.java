/*
 * Runnable that jumps the activity's ViewPager to a fixed position without animation. It reads
 * viewPager only when run, so the jump can be posted for later.
 */
package com.obdera.accmobile.newexam.doquestion;

/**
 * 滑动到对应的题目。
 */
class ScrollToItemRunnable implements Runnable {
    private final NewExamDoQuestionActivity activity;
    private final int position;

    ScrollToItemRunnable(NewExamDoQuestionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.viewPager.setCurrentItem(position, false);
    }
}
