/*
 * Confirm handler for the unfollow dialog in ImConversationSettingAct: it records the click,
 * closes the dialog, calls unfollowUser, shows a toast and then ends the screen with result code
 * 600.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.util.ToastUtils;

class CancelFollowClickListener implements View.OnClickListener {
    final ImConversationSettingAct activity;
    final ConfirmDialog dialog;

    CancelFollowClickListener(ImConversationSettingAct activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.cancel();
        this.activity.unfollowUser();
        ToastUtils.show(this.activity, "取消关注", Toast.LENGTH_SHORT);
        // 600 tells the calling screen that the unfollow path closed this one; it is set before
        // finish so that it is delivered with the finish.
        this.activity.setResult(600);
        this.activity.finish();
    }
}
