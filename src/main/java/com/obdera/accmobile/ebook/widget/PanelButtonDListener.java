/*
 * Sends the click to EventTracker first, then calls menuListener.onFontClick with the view when
 * the owning menu has a listener.
 */
package com.obdera.accmobile.ebook.widget;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 选择字体
 */
class PanelButtonDListener implements View.OnClickListener {
    final ReadMenuView owner;

    PanelButtonDListener(ReadMenuView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (owner.menuListener != null) {
            owner.menuListener.onFontClick(v);
        }
    }
}
