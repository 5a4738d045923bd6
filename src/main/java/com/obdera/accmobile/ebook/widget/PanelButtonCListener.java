/*
 * Tracks the click with EventTracker and, if the owner's menuListener is non-null, hands the
 * clicked view to its onNoteClick.
 */
package com.obdera.accmobile.ebook.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 点击背景图片
 */
class PanelButtonCListener implements View.OnClickListener {
    final ReadMenuView owner;

    PanelButtonCListener(ReadMenuView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.menuListener != null) {
            owner.menuListener.onNoteClick(v);
        }
    }
}
