/*
 * Linear layout manager that reports it cannot scroll vertically, so a RecyclerView using it does
 * not scroll vertically by itself; the stored owner is not read here.
 */
package com.obdera.accmobile.mall.details;

import android.content.Context;

import com.obdera.baseui.widget.DLLinearLayoutManager;

/**
 * desc: rv 不能竖直滑动
 */

class NonScrollLayoutManager extends DLLinearLayoutManager {
    final MallDetailPopup owner;

    NonScrollLayoutManager(MallDetailPopup owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
