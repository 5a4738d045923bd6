/*
 * When run, registers the activity's presenter again as the shared player manager's listener. The
 * presenter must implement BizPlayerListener, or the cast fails.
 */
package com.obdera.accmobile.newplayer.video.free;

import com.obdera.dlbizplayer.video.BizPlayerListener;
import com.obdera.dlbizplayer.video.BizVideoPlayerManager;

class PlayerBindRunnable implements Runnable {

    final BaseFreePlayerActivity activity;

    PlayerBindRunnable(BaseFreePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BizVideoPlayerManager.getInstance().setBizPlayerListener((BizPlayerListener) activity.presenter);
    }
}
