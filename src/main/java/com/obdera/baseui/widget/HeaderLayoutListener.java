package com.obdera.baseui.widget;

import android.view.ViewTreeObserver;

/**
 * Reads the height of the header content after its first layout; the pull distance that starts
 * a refresh is measured against it. It stops listening once read.
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final EListView listView;

    HeaderLayoutListener(EListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        if (listView.headerContent == null) {
            return;
        }
        listView.headerHeight = listView.headerContent.getHeight();
        listView.headerContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
