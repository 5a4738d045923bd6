/*
 * Cancel button of the voucher dialog built in showVoucherDialog: it records the click and then
 * dismisses the dialog, so no voucher request is sent and the live room is not entered.
 */
package com.obdera.accmobile.coursecware;

import android.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;

/**
 * 点击听课卷对话框上“取消”
 */
class DialogCancelListener implements View.OnClickListener {
    final CourseStudyFragment fragment;
    final AlertDialog dialog;
    DialogCancelListener(CourseStudyFragment fragment, AlertDialog dlg) {
        this.fragment = fragment;
        this.dialog = dlg;
    }
    @Override
    public void onClick(View v) {
        ClickTracker.onClick(v);
        dialog.dismiss();
    }
}
