/*
 * Places the phone call once the user confirms the call dialog opened by CallPermissionCallback,
 * closing the dialog first.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.telnofen.questionlibray.common.widget.ExitDialog;

class CallConfirmListener implements View.OnClickListener {
    final CallPermissionCallback permissionCallback;
    final ExitDialog dialog;

    CallConfirmListener(CallPermissionCallback permissionCallback, ExitDialog dialog) {
        this.permissionCallback = permissionCallback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        dialog.dismiss();
        // ACTION_CALL dials straight away rather than opening the dialer, which is why the
        // CALL_PHONE grant is obtained earlier in the CallPhoneClickListener chain.
        Intent intent = new Intent(Intent.ACTION_CALL);
        // The number is the server_phone string resource, reached back through the permission
        // callback to the chat activity.
        intent.setData(Uri.parse("tel:" + permissionCallback.clickListener.activity.getResources().getString(R.string.server_phone)));
        permissionCallback.clickListener.activity.startActivity(intent);
    }
}
