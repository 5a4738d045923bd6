/*
 * Status listener that re-requests playback for one cwareId/videoId pair. Both onStart and onStop
 * pass the captured ids, context, views and player to ReplayUtil.fetchPlayCode, so either status
 * event starts the same fetch.
 */
package com.obdera.accmobile.live.playback;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.live.callback.OnStatusListener;
import com.obdera.accmobile.replay.player.BaseReplayPlayer;

class PlayerSetupCallback implements OnStatusListener {
    final ReplayUtil controller;
    final String cwareId;
    final String videoId;
    final Context context;
    final View containerView;
    final View errorView;
    final BaseReplayPlayer player;

    /**
     * Keeps each argument as given and holds no other state, so every callback repeats the fetch
     * with exactly these values.
     */
    PlayerSetupCallback(ReplayUtil controller, String cwareId,
                        String videoId, Context context, View containerView,
                        View errorView, BaseReplayPlayer player) {
        this.controller = controller;
        this.cwareId = cwareId;
        this.videoId = videoId;
        this.context = context;
        this.containerView = containerView;
        this.errorView = errorView;
        this.player = player;
    }

    @Override
    public void onStart() {
        this.controller.fetchPlayCode(this.cwareId, this.videoId, this.context,
                this.containerView, this.errorView, this.player);
    }

    /**
     * This is the same call as onStart, because the listener does not tell the two events apart.
     */
    @Override
    public void onStop() {
        this.controller.fetchPlayCode(this.cwareId, this.videoId, this.context,
                this.containerView, this.errorView, this.player);
    }
}
