/*
 * When run, hides the no-document activity's toolbar and sets toolBarHidden to true, so the flag
 * matches the bar's visibility.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

class HideBarRunnable implements Runnable {
    final NewLiveReplayNoDocViewActivity activity;

    HideBarRunnable(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toolBar.setVisibility(View.GONE);
        activity.toolBarHidden = true;
    }
}
