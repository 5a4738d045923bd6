/*
 * Grid layout manager that refuses vertical scrolling, used by BannerItemHolder so its grid does
 * not scroll on its own inside the outer list.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;

import com.obdera.baseui.widget.DLGridLayoutManager;

class NonScrollGridLayoutManager extends DLGridLayoutManager {

    final BannerItemHolder owner;

    NonScrollGridLayoutManager(BannerItemHolder owner, Context context, int spanCount) {
        super(context, spanCount);
        this.owner = owner;
    }


    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
