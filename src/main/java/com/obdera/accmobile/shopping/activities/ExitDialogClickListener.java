/*
 * Confirm handler for an ExitDialog over AddressEditActivity: it logs the click, cancels the
 * dialog so it is gone before submitAddress runs, then submits the address.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;

/**
 * ExitDialog 的点击回调：关闭对话框并提交地址。
 */
class ExitDialogClickListener implements View.OnClickListener {

    private final AddressEditActivity activity;
    private final ExitDialog dialog;

    ExitDialogClickListener(AddressEditActivity activity, ExitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.cancel();
        activity.submitAddress();
    }
}
