package com.obdera.accmobile.shopping.activities;

import android.view.View;
import android.widget.Toast;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * Goes on from the agreement row once the agreement is ticked; otherwise asks for it.
 */
class PromptProtocolClickListener implements View.OnClickListener {
    final PromptActivty activity;

    PromptProtocolClickListener(PromptActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (activity.isAgreement) {
            activity.handleConfirm();
        } else {
            Toast.makeText(activity, "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
        }
    }
}
