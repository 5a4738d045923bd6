/*
 * Linear layout manager that refuses vertical scrolling, used by EmptyItemHolder so its list does
 * not scroll by itself inside the outer list.
 */
package com.obdera.accmobile.coursefree.detail;

import android.content.Context;

import com.obdera.baseui.widget.DLLinearLayoutManager;

class NonScrollLinearLayoutManager extends DLLinearLayoutManager {

    final EmptyItemHolder owner;

    NonScrollLinearLayoutManager(EmptyItemHolder owner, Context context) {
        super(context);
        this.owner = owner;
    }


    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
