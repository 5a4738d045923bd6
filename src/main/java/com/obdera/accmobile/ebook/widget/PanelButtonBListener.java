/*
 * Logs the click through EventTracker, then forwards the view to menuListener.onBackClick if the
 * owning menu has a listener set.
 */
package com.obdera.accmobile.ebook.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击背景颜色
 */
class PanelButtonBListener implements View.OnClickListener {
    final ReadMenuView owner;

    PanelButtonBListener(ReadMenuView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        EventTracker.onClick(v);
        if (owner.menuListener != null) {
            owner.menuListener.onBackClick(v);
        }
    }
}
