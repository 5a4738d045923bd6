/*
 * Records the click, then, only when a menuListener is set, calls its onNightClick before toggling
 * the owner's night mode. Without a listener, the mode stays unchanged.
 */
package com.obdera.accmobile.ebook.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击完成
 */
class PanelConfirmListener implements View.OnClickListener {
    final ReadMenuView owner;

    PanelConfirmListener(ReadMenuView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.menuListener != null) {
            owner.menuListener.onNightClick(v);
            owner.toggleNightMode();
        }
    }

}
