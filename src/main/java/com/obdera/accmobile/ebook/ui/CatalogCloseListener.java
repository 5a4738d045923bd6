/*
 * Closes the catalog screen with its animation when the bound view is clicked, after logging the
 * click.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class CatalogCloseListener implements View.OnClickListener {

    final CatalogAndBookMark mark;

    CatalogCloseListener(CatalogAndBookMark mark) {
        this.mark = mark;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        mark.closeWithAnimation();
    }
}
