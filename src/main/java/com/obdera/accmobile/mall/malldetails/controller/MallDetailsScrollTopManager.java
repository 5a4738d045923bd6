/*
 * Layout manager whose smoothScrollToPosition runs a custom LinearSmoothScroller. The scroller
 * moves the target until its bottom edge meets the start of the list, at a fixed speed that
 * ignores screen density.
 */
package com.obdera.accmobile.mall.malldetails.controller;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.obdera.baseui.widget.DLLinearLayoutManager;

public class MallDetailsScrollTopManager extends DLLinearLayoutManager {

    public MallDetailsScrollTopManager(Context context) {
        super(context);
    }

    public MallDetailsScrollTopManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MallDetailsScrollTopManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is made per call; startSmoothScroll stops any one still running.
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
        topSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSmoothScroller);
    }

    private class TopSmoothScroller extends LinearSmoothScroller {
        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference is ignored. Example: a view spanning 400 to 700 in a box starting at
            // 0 gives -700, so the view ends at 0 and scrolls out of sight.
            return (boxStart - viewEnd);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //返回的是拖动的速度，返回值越大，速度越慢
            return 0.03f;
        }
    }
}
