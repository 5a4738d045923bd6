/*
 * Opens EditActivity for the remark name when clicked, prefilled with the current remarkValue
 * text. It passes a RemarkEditCallback tied to this listener, so the edited text comes back to
 * ImConversationSettingAct.
 */
package com.obdera.accmobile.message.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.timchat.ui.EditActivity;

class RemarkClickListener implements View.OnClickListener {
    final ImConversationSettingAct activity;

    RemarkClickListener(ImConversationSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        EditActivity.start(this.activity, "备注名", this.activity.remarkValue.getText().toString(), 1000, new RemarkEditCallback(this), 20);
    }
}
