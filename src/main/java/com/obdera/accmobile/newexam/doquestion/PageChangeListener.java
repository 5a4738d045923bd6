/*
 * Drives paging through a window of questions as the user swipes the ViewPager. The drag state
 * sets isCollecting, and each scroll records whether the pager is on its last or first page. An
 * over-swipe at either edge moves the rangeStart..rangeEnd window by pageSize and calls
 * requestQuestions. canGoNext and canGoPrev are cleared before a request, so one edge drag
 * triggers at most one load until they are set true again.
 */
package com.obdera.accmobile.newexam.doquestion;

import android.support.v4.view.ViewPager;

import com.obdera.framework.util.ToastUtil;

/**
 * 题目滑动的监听器。
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final NewExamDoQuestionActivity activity;

    PageChangeListener(NewExamDoQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // isCollecting is true only while the user is dragging; settling or idle states clear it.
        activity.isCollecting = state == ViewPager.SCROLL_STATE_DRAGGING;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (activity.viewPager != null && activity.viewPager.getAdapter() != null) {
            // isLoaded means the pager is on its last page, for example position 9 of 10 items.
            activity.isLoaded = (position == activity.viewPager.getAdapter().getCount() - 1);
        }
        activity.isShowingResult = position == 0;

        // A zero pixel offset while dragging on the last page means the swipe is pushing past the
        // end.
        if (activity.isLoaded && activity.isCollecting && positionOffsetPixels == 0) {// 最后一页继续滑动，换下一批数据
            if (activity.canGoNext) {
                if (QuestionSourceUtil.supportsPaging(activity.cmd)) {
                    activity.canGoNext = false;
                    ToastUtil.showToast(activity, "\u6700\u540e\u4e00\u9875,\u52a0\u8f7d\u65b0\u6570\u636e");
                    // Worked example with pageSize 10 and window 1..10: currentPos becomes 9, the
                    // window moves to 11..20, and requestQuestions gets 11, 20 and 1.
                    activity.currentPos = activity.rangeEnd - 1;
                    activity.rangeStart = activity.rangeStart + activity.pageSize;
                    activity.rangeEnd = activity.rangeEnd + activity.pageSize;
                    activity.requestQuestions(activity.rangeStart, activity.rangeEnd, 1);
                }
            }

        } else if (activity.isShowingResult && activity.isCollecting && positionOffsetPixels == 0) { // 第一页继续滑动，换上一批数据
            if (activity.canGoPrev) {
                if (QuestionSourceUtil.supportsPaging(activity.cmd)) {
                    activity.canGoPrev = false;
                    // A rangeStart of 1 means the window is already at the start. Only a toast is
                    // shown, nothing is requested, and canGoPrev stays false.
                    if (activity.rangeStart != 1) {
                        ToastUtil.showToast(activity, "\u52a0\u8f7d\u65b0\u6570\u636e");
                        // Going back from window 11..20 with pageSize 10: currentPos becomes 10,
                        // the window becomes 1..10, and requestQuestions gets 1, 10 and 2.
                        activity.currentPos = activity.rangeStart - 1;
                        activity.rangeStart = activity.rangeStart - activity.pageSize;
                        activity.rangeEnd = activity.rangeEnd - activity.pageSize;
                        activity.requestQuestions(activity.rangeStart, activity.rangeEnd, 2);
                    } else {
                        ToastUtil.showToast(activity, "\u5df2\u7ecf\u662f\u7b2c\u4e00\u9875");
                    }
                }
            }
        }
    }

    /**
     * Each settled page is reported to the activity by its position, separately from the edge
     * paging above.
     */
    @Override
    public void onPageSelected(int position) {
        // 更新题目
        activity.onQuestionSelected(position);
    }

}
