/*
 * Undoes what opening the date filter did: whenever the popup closes, by confirm or otherwise, it
 * puts back the plain filter icon and full window opacity.
 */
package com.obdera.accmobile.school.ui;

import android.widget.PopupWindow;

import com.obdera.accmobile.R;

final class MakeUpPopupDismissListener implements PopupWindow.OnDismissListener {
    final MakeUpPopupOpenClickListener host;

    MakeUpPopupDismissListener(MakeUpPopupOpenClickListener host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        host.activity.setRightButtonIcon(R.drawable.filter);
        host.activity.setWindowAlpha(host.activity, 1.0f);
    }
}
