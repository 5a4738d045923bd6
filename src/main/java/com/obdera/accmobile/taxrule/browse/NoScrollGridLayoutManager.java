/*
 * A DLGridLayoutManager whose canScrollVertically always returns false, so this grid never scrolls
 * vertically on its own and leaves vertical scroll gestures unconsumed.
 */
package com.obdera.accmobile.taxrule.browse;

import android.content.Context;

import com.obdera.baseui.widget.DLGridLayoutManager;

class NoScrollGridLayoutManager extends DLGridLayoutManager {
    final TaxCategoryFragment fragment;

    NoScrollGridLayoutManager(TaxCategoryFragment taxCategoryFragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = taxCategoryFragment;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
