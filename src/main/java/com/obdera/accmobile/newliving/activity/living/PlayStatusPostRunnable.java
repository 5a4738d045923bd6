/*
 * Carries a play status to the UI thread; when run it is already on that thread, so runOnUiThread
 * executes the PlayStatusRunnable at once.
 */
package com.obdera.accmobile.newliving.activity.living;

import com.bokecc.sdk.mobile.live.DWLive;

class PlayStatusPostRunnable implements Runnable {
    final LiveStatusListener listener;
    final DWLive.PlayStatus status;

    PlayStatusPostRunnable(LiveStatusListener listener, DWLive.PlayStatus status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        listener.activity.runOnUiThread(new PlayStatusRunnable(this));
    }
}
