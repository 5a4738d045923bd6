/*
 * Any message sent to this handler makes the no-document activity's tip view visible again,
 * undoing HideTipRunnable. The null check skips the call when there is no tip view.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ShowTipHandler extends Handler {
    final NewLiveReplayNoDocViewActivity activity;

    ShowTipHandler(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.tipView != null) {
            activity.tipView.setVisibility(View.VISIBLE);
        }
    }
}
