/*
 * Tapping the share panel's background logs the click and dismisses the popup, closing the menu
 * the same way the cancel text does.
 */
package com.obdera.accmobile.analytics;

import android.view.View;
import android.widget.PopupWindow;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ShareBackgroundClickListener implements View.OnClickListener {
    final ShareMenuRunnable owner;
    final PopupWindow popup;

    ShareBackgroundClickListener(ShareMenuRunnable menu, PopupWindow popup) {
        this.owner = menu;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        popup.dismiss();
    }
}
