package com.obdera.baseui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

/**
 * GridLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException
 * RecyclerView throws when an adapter's data changes between a notify and the next layout: the
 * failed layout pass is logged and skipped instead of crashing.
 */
public class DLGridLayoutManager extends GridLayoutManager {

    private static final String TAG = "DLGridLayoutManager";

    public DLGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public DLGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public DLGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
