/*
 * Linear layout manager for the multi-select list that turns off vertical scrolling.
 */
package com.obdera.accmobile.coursefree.widget;

import android.content.Context;

import com.obdera.baseui.widget.DLLinearLayoutManager;

class MultiSelectLayoutManager extends DLLinearLayoutManager {

    final CourseFreeClassesMultiSelect multiSelectView;

    MultiSelectLayoutManager(CourseFreeClassesMultiSelect selectView, Context context) {
        super(context);
        multiSelectView = selectView;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
