/*
 * Restores full window opacity whenever the score filter popup closes, reaching the activity
 * through the host click listener.
 */
package com.obdera.accmobile.school.ui;

import android.widget.PopupWindow;

final class EntryScorePopupDismissListener implements PopupWindow.OnDismissListener {
    final EntryScorePopupClickListener host;

    EntryScorePopupDismissListener(EntryScorePopupClickListener host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.activity.setWindowAlpha(host.activity, 1.0f);
    }
}
