/*
 * Keeps the two-tab indicator in step with the course RecyclerView while the user drags it. State
 * changes set or clear a dragging flag. Each scroll callback made while the flag is set picks tab
 * 0 or tab 1 by comparing the first visible position with courseCount. Scrolls started in code,
 * such as smoothScrollToPosition from IndicatorItemClickListener, report SETTLING rather than
 * DRAGGING, so they leave the tab as set by the tap.
 */
package com.obdera.accmobile.coursefree.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView滑动监听
 */
class ScrollSyncListener extends RecyclerView.OnScrollListener {

    final CourseFreeSubjectActivity activity;
    /**
     * True only between a DRAGGING state and the next state change. A fling after the finger lifts
     * moves to SETTLING and clears it, so the tab is not updated during the fling.
     */
    boolean isDragging = false;

    ScrollSyncListener(CourseFreeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 用于区分 手动滚动和程序自己滚动产生的滚动事件
        //0为停止滚动
        //1正在被外部拖拽,一般为用户正在用手指滚动
        //2自动滚动开始
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            isDragging = true;
        } else {
            isDragging = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (isDragging) {//只在手动滑动时同步指示器
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Stays -1 for a layout manager that is neither grid nor linear, and
            // findFirstVisibleItemPosition also returns -1 for an empty list. Since courseCount is
            // never below 0 here, -1 always selects tab 0.
            int itemCount = -1;
            if (layoutManager instanceof GridLayoutManager) {
                // GridLayoutManager 是 LinearLayoutManager的子类
                GridLayoutManager linearManager = (GridLayoutManager) layoutManager;
                itemCount = linearManager.findFirstVisibleItemPosition();
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                itemCount = linearManager.findFirstVisibleItemPosition();
            }
            // Example: with courseCount 5, a first visible position of 4 keeps tab 0, while
            // position 5, the first description item, selects tab 1.
            if (itemCount < activity.courseCount) {
                //第一个为视频列表
                activity.indicatorView.setCurrentItem(0);
            } else {
                //第二个为课程简介
                activity.indicatorView.setCurrentItem(1);
            }
        }
    }
}
