/*
 * Records the tap with EventTracker, then opens ChatWebActivity from the ConnectActivity with a
 * fixed page path in the "frompage" extra.
 */
package com.obdera.accmobile.message.ui.activities;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.shopping.activities.ChatWebActivity;

class ChatWebClickListener implements View.OnClickListener {
    final ConnectActivity activity;

    ChatWebClickListener(ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs first, so the click is logged before the new screen is requested.
        EventTracker.onClick(v);
        Intent intent = new Intent(activity, ChatWebActivity.class);
        intent.putExtra("frompage", "m.learning.example/zhongjizhicheng/project/mianshou");
        activity.startActivity(intent);
    }
}
