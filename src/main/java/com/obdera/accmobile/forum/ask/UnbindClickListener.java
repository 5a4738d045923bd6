/*
 * Handles the tap that declines phone binding. It closes the dialog and reports -108 "取消关联" to the
 * owner, the same code a failed post uses.
 */
package com.obdera.accmobile.forum.ask;

import android.app.AlertDialog;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class UnbindClickListener implements View.OnClickListener {
    final ForumAskThread owner;
    final AlertDialog dialog;

    UnbindClickListener(ForumAskThread owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // A failed dismiss is only printed, so the result is still sent.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        owner.sendResult(-108, "取消关联");
    }
}
