/*
 * Opens the chat web screen from the order list after recording the click; the intent carries no
 * extras.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class OpenChatClickListener implements View.OnClickListener {
    final MyOrderListActivity activity;

    OpenChatClickListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        Intent intent = new Intent(activity, ChatWebActivity.class);
        activity.startActivity(intent);
    }
}
