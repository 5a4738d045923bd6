package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.obdera.baseui.widget.DLGridLayoutManager;

public class FullyGridLayoutManager extends DLGridLayoutManager {
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reports the full content height so the list can sit inside a scrolling parent. Rows are
     * counted by their first item: 5 items with span 2 count indices 0, 2 and 4. The count is the
     * state's, the items the recycler can give now (the adapter's may be ahead of it).
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int count = state.getItemCount();
        int viewHeight = 0;
        for (int index = 0; index < count; index++) {
            // Every item is bound on each measure, so the cost grows with the item count.
            View v = recycler.getViewForPosition(index);
            // The other columns count as used width, so the item is measured at its column's width.
            measureChild(v, getWidth() - getWidth() / getSpanCount(), 0);
            if (index % getSpanCount() == 0) {
                viewHeight += v.getMeasuredHeight() + getDecoratedBottom(v);
            }
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), viewHeight);
    }
}
