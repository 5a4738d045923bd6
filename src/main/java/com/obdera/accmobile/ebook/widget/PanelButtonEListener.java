/*
 * Records the click via EventTracker, then forwards the view to menuListener.onShareClick; a null
 * listener makes the click a no-op beyond tracking.
 */
package com.obdera.accmobile.ebook.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击夜间模式和白天模式
 */
class PanelButtonEListener implements View.OnClickListener {
    final ReadMenuView owner;

    PanelButtonEListener(ReadMenuView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.menuListener != null) {
            owner.menuListener.onShareClick(v);
        }
    }
}
