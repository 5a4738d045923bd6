/*
 * Forwards a PopupWindow dismissal to the FilterPopup's DismissListener, and does nothing when
 * none was set.
 */
package com.obdera.accmobile.taxrule.activity;

import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final FilterPopup popup;

    PopupDismissListener2(FilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if(this.popup.dismissListener != null) {
            this.popup.dismissListener.onDismiss();
        }

    }
}
