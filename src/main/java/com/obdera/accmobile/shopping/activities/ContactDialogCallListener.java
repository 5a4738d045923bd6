/*
 * Places a call to the support number after the user confirms the contact dialog shown by
 * ContactServiceListener.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class ContactDialogCallListener implements View.OnClickListener {
    final ContactServiceListener owner;
    final ExitDialog dialog;

    ContactDialogCallListener(ContactServiceListener owner, ExitDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // Dismissal comes first, so the dialog is closed whether or not starting the call then
        // succeeds.
        dialog.dismiss();
        // ACTION_CALL dials directly rather than opening the dialer; the number is the
        // server_phone string resource.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + owner.activity.getResources().getString(R.string.server_phone)));
        owner.activity.startActivity(intent);
    }
}
