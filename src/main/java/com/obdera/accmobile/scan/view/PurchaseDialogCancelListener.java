/*
 * Handles the cancel button of the purchase dialog built by ScanFaqPanel.showPurchaseDialog: it
 * records the click, then calls dismiss on the dialog that ScanDialog.create returns for the
 * panel's context.
 */
package com.obdera.accmobile.scan.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.scan.view.dialog.ScanDialog;

/**
 * 购买对话框取消监听
 *
 */
class PurchaseDialogCancelListener implements View.OnClickListener {
    final ScanFaqPanel owner;

    PurchaseDialogCancelListener(ScanFaqPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        ScanDialog.create(owner.context).dismiss();
    }
}
