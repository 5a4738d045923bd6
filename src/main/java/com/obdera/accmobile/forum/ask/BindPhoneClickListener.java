/*
 * Handles the tap that sends the user to phone binding: it opens the binding web page, closes the
 * dialog and reports code -10086 to the owner.
 */
package com.obdera.accmobile.forum.ask;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.notice.ui.BindingPhoneWebActivity;

class BindPhoneClickListener implements View.OnClickListener {
    final ForumAskThread owner;
    final AlertDialog dialog;

    BindPhoneClickListener(ForumAskThread owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // 跳入绑定手机号页面
        Intent intent = new Intent(owner.context, BindingPhoneWebActivity.class);
        owner.context.startActivity(intent);
        // A failed dismiss is only printed, so the result below is still sent.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -10086 is distinct from the -108 failure code used across this package, so this outcome
        // is reported on its own.
        owner.sendResult(-10086, "去关联");
    }
}
