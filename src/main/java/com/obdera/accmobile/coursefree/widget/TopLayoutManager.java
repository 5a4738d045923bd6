/*
 * Linear layout manager whose smooth scroll brings the target item's start edge to the top of the
 * list instead of the nearest edge. smoothScrollToPosition builds a fresh TopSmoothScroller for
 * each call.
 */
package com.obdera.accmobile.coursefree.widget;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.obdera.baseui.widget.DLLinearLayoutManager;

public class TopLayoutManager extends DLLinearLayoutManager {

    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Scrolls the target item to the top of the list
    private class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // LinearSmoothScroller reads this value as milliseconds per pixel, so 1000 pixels take
            // about 30 ms.
            return 0.03f;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // This ignores snapPreference: with the box starting at 0 and the view at 400, it
            // returns -400, which moves the view up to the top.
            return (boxStart - viewStart);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        TopSmoothScroller smoothScroller = new TopSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
