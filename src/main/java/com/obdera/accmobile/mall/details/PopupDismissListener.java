/*
 * When a popup using this listener closes, it resets the window alpha of the owner's context to
 * 1f, which is fully opaque.
 */
package com.obdera.accmobile.mall.details;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MallDetailPopup owner;

    PopupDismissListener(MallDetailPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        MallDetailPopup.setWindowAlpha(owner.context, 1f);
    }
}
