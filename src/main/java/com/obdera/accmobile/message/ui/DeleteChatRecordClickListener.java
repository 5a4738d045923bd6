/*
 * Confirm handler for the delete-chat-record dialog: it records the click, closes the dialog,
 * shows a toast and ends ImConversationSettingAct with result code 500.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.baseui.widget.ConfirmDialog;
import com.obdera.framework.util.ToastUtils;

class DeleteChatRecordClickListener implements View.OnClickListener {
    final ImConversationSettingAct activity;
    final ConfirmDialog dialog;

    DeleteChatRecordClickListener(ImConversationSettingAct activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.dialog.cancel();
        ToastUtils.show(this.activity, "聊天记录已删除", Toast.LENGTH_SHORT);
        // 500 marks the delete path for the calling screen, distinct from the 600 used for
        // unfollow; it is set before finish so that it is delivered.
        this.activity.setResult(500);
        this.activity.finish();
    }
}
