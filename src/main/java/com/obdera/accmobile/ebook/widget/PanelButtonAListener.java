/*
 * Records the click with EventTracker, then passes the view to the owner's
 * menuListener.onCatalogClick; when no listener is set, it does nothing further.
 */
package com.obdera.accmobile.ebook.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击字体大小
 */
class PanelButtonAListener implements View.OnClickListener {
    final ReadMenuView owner;

    PanelButtonAListener(ReadMenuView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.menuListener != null) {
            owner.menuListener.onCatalogClick(v);
        }
    }
}
