/*
 * The share panel's cancel text logs the click and dismisses the popup without sharing.
 * ShareMenuRunnable attaches it alongside the background listener, which does the same.
 */
package com.obdera.accmobile.analytics;

import android.view.View;
import android.widget.PopupWindow;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ShareCancelClickListener implements View.OnClickListener {
    final ShareMenuRunnable owner;
    final PopupWindow popup;

    ShareCancelClickListener(ShareMenuRunnable menu, PopupWindow popup) {
        this.owner = menu;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        popup.dismiss();
    }
}
