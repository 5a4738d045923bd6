/*
 * Grid layout manager used by CategoryAdapter's titled rows. It refuses vertical scrolling, so the
 * nested grid never scrolls by itself and the outer list scrolls instead. The span count comes
 * from the caller, which passes 3.
 */
package com.obdera.accmobile.taxrule.adapter;

import android.content.Context;

import com.obdera.baseui.widget.DLGridLayoutManager;

class ThreeColumnGridLayoutManager extends DLGridLayoutManager {
    final CategoryAdapter adapter;

    ThreeColumnGridLayoutManager(CategoryAdapter adapter, Context context, int spanCount) {
        super(context, spanCount);
        this.adapter = adapter;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
