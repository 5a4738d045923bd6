/*
 * Handles the outcome of the call-phone permission request. A denial shows the permission tips
 * toast. A grant records a click and opens a confirm dialog whose confirm button hands off to
 * CallConfirmListener.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtil;
import com.telnofen.questionlibray.common.widget.ExitDialog;
import com.obdera.dlpermison.permison.callback.PermissionCallback;

class CallPermissionCallback implements PermissionCallback {
    final CallPhoneClickListener clickListener;

    CallPermissionCallback(CallPhoneClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDenied() {
        ToastUtil.showToast(clickListener.activity, clickListener.activity.getString(R.string.permission_tips));
    }

    @Override
    public void onGranted() {
        clickListener.activity.trackButtonClick("电话");
        ExitDialog dialog = new ExitDialog(clickListener.activity);
        dialog.show();
        ExitDialog.ExitView exitView = dialog.getExitView();
        // dialog_call_phone_tip is a format string whose placeholder receives the server_phone
        // number.
        exitView.messageText
                .setText(String.format(clickListener.activity.getResources().getString(R.string.dialog_call_phone_tip), clickListener.activity.getResources().getString(
                        R.string.server_phone)));
        exitView.confirmText.setText(R.string.dialog_call_phone);
        // The listener keeps this callback so it can reach the activity and the number, and keeps
        // the dialog so it can dismiss it.
        dialog.setConfirmListener(new CallConfirmListener(this, dialog));
    }
}
