/*
 * When run, hides the replay activity's toolbar layout and sets controlsHidden to true, keeping
 * that flag in step with the layout.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

class HideControlsTask implements Runnable {
    final NewLiveRePlayActivity activity;

    HideControlsTask(NewLiveRePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toolbarLayout.setVisibility(View.GONE);
        activity.controlsHidden = true;
    }
}
