/*
 * Any message sent to this handler makes the replay activity's video view visible. The null check
 * skips the call when the activity has no video view.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShowViewHandler extends Handler {
    final NewLiveRePlayActivity activity;

    ShowViewHandler(NewLiveRePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.videoView != null) {
            activity.videoView.setVisibility(View.VISIBLE);
        }
    }
}
