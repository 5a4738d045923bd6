/*
 * Opens a confirm dialog on the shopping about screen offering to call support. Confirming passes
 * control to ContactDialogCallListener, which makes the call.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class ContactServiceListener implements View.OnClickListener {
    final ShoppingaboutWebActivity activity;

    ContactServiceListener(ShoppingaboutWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        ExitDialog dialog = new ExitDialog(activity);
        dialog.show();
        ExitDialog.ExitView exitView = dialog.getExitView();
        // The message is fixed text followed by the server_phone number, and the confirm label is
        // set before the listener is attached.
        exitView.messageText.setText("咨询网校客服，拨打" + activity.getResources().getString(
                R.string.server_phone));
        exitView.confirmText.setText("确定");
        dialog.setConfirmListener(new ContactDialogCallListener(this, dialog));
    }
}
