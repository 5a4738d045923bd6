/*
 * Receives the adapter's selection state and stores it on the multi-select view for
 * getSelectedList to read.
 */
package com.obdera.accmobile.coursefree.widget;

import android.util.SparseBooleanArray;

import com.obdera.accmobile.callback2.ValueListener;

class MultiSelectListener implements ValueListener {

    final CourseFreeClassesMultiSelect multiSelectView;

    MultiSelectListener(CourseFreeClassesMultiSelect context) {
        multiSelectView = context;
    }

    @Override
    public void handle(Object o) {
        // The cast expects a SparseBooleanArray; any other type throws.
        multiSelectView.selectedItems = (SparseBooleanArray) o;
    }
}
