/*
 * Restores full window brightness when the file popup closes, undoing the 0.5 dimming set in
 * NewDataFreeDocListActivity.showFileDialog.
 */
package com.obdera.accmobile.home.newfreedata.activity;

import android.widget.PopupWindow;

import com.obdera.accmobile.mall.details.MallDetailPopup;

class DocPopupDismissListener implements PopupWindow.OnDismissListener {
    final NewDataFreeDocListActivity activity;

    DocPopupDismissListener(NewDataFreeDocListActivity newDataFreeDocListActivity) {
        activity = newDataFreeDocListActivity;
    }

    @Override
    public void onDismiss() {
        // 1.0f is fully opaque. This runs on every dismiss path, including outside touches and the
        // open button.
        MallDetailPopup.setWindowAlpha(activity, 1.0f);
    }
}
