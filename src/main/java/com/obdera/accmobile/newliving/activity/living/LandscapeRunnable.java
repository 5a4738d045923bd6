/*
 * Requests landscape orientation for the activity and hides its document container, reaching the
 * activity through the listener that created it.
 */
package com.obdera.accmobile.newliving.activity.living;

import android.content.pm.ActivityInfo;
import android.view.View;

/**
 * 旋转至横方向
 */
class LandscapeRunnable implements Runnable{

    final LiveRoomLayoutListener listener;

    LandscapeRunnable(LiveRoomLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // GONE rather than INVISIBLE, so the container also gives up its layout space.
        listener.activity.docContainer.setVisibility(View.GONE);
    }
}
