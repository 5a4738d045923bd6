/*
 * When run, makes the no-document activity's tip view INVISIBLE, which keeps its layout space,
 * unlike the GONE used for the toolbar.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

class HideTipRunnable implements Runnable {
    final NewLiveReplayNoDocViewActivity activity;

    HideTipRunnable(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tipView.setVisibility(View.INVISIBLE);
    }
}
