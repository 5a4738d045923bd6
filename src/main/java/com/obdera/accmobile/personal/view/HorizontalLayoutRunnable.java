/*
 * Runnable that only asks its HorizontalListView for a new layout, so a layout request can be
 * queued as a Runnable.
 */
package com.obdera.accmobile.personal.view;

class HorizontalLayoutRunnable implements Runnable {
    final HorizontalListView listView;

    HorizontalLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    public void run() {
        listView.requestLayout();
    }
}
