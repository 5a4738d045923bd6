package com.obdera.accmobile.newliving.activity.localreplay;
import android.view.View;

class LocalReplayHideRunnable implements Runnable {
    final NewLiveLocalReplayActivity activity;

    LocalReplayHideRunnable(NewLiveLocalReplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hiding the layer and setting the flag together keeps later toggles in
        // step with what is on screen.
        activity.controlLayer.setVisibility(View.GONE);
        activity.controlsHidden = true;
    }
}
