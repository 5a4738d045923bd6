/*
 * Restores FreeBookActivity's window alpha to fully opaque, 1.0, whenever the popup it is attached
 * to is dismissed.
 */
package com.obdera.accmobile.ebook.ui;

import android.widget.PopupWindow;

class FreeBookPopupDismissListener implements PopupWindow.OnDismissListener {

    final FreeBookActivity activity;

    FreeBookPopupDismissListener(FreeBookActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.setWindowAlpha(1.0F);
    }
}
