/*
 * Layout manager whose smooth scroll, like the other details manager's, lands the target's bottom
 * edge near the start of the list, but 85 dip further down, so up to 85 dip of the target stays
 * visible below that edge. The scroller keeps its context only to convert that offset to pixels.
 */
package com.obdera.accmobile.mall.malldetails.controller;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.obdera.framework.util.AppInfoUtils;
import com.obdera.baseui.widget.DLLinearLayoutManager;

public class MallDetailsScrollTopOffsetManager extends DLLinearLayoutManager {

    public MallDetailsScrollTopOffsetManager(Context context) {
        super(context);
    }

    public MallDetailsScrollTopOffsetManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MallDetailsScrollTopOffsetManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        OffsetSmoothScroller smoothScroller = new OffsetSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class OffsetSmoothScroller extends LinearSmoothScroller {

        private Context context;

        OffsetSmoothScroller(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Without a context the offset is 0. Example: a view from 400 to 700, box start 0 and
            // an offset of 255 px give -445, leaving the view's end at 255.
            int offset = context != null ? AppInfoUtils.dip2px(context, 85.0f) : 0;
            return (boxStart - viewEnd + offset);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            //返回的是拖动的速度，返回值越大，速度越慢
            return 0.03f;
        }
    }
}
