/*
 * Click handler for the playback-error dialog's retry button. It records the click, dismisses the
 * player's errorDialog and restarts through handlePlay, which also opens a new record window.
 */
package com.obdera.accmobile.replay.player;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.framework.log.Logger;

class PlayerRetryListener implements View.OnClickListener {
    final BaseReplayPlayer player;

    PlayerRetryListener(BaseReplayPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        this.player.errorDialog.dismiss();
        Logger.info("accmobile_briderix", "用户点击重试播放视屏");
        this.player.handlePlay();
    }
}
