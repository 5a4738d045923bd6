/*
 * Adapter observer for HorizontalListView. A change sets the view's dataChanged flag while holding
 * the view's lock, and an invalidation calls reset instead. Both then redraw and request a new
 * layout, so the next layout pass picks up the change.
 */
package com.obdera.accmobile.personal.view;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {
    final HorizontalListView listView;

    HorizontalDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    public void onChanged() {
        synchronized (listView) {
            listView.dataChanged = true;
        }
        listView.invalidate();
        listView.requestLayout();
    }

    public void onInvalidated() {
        listView.reset();
        listView.invalidate();
        listView.requestLayout();
    }
}
