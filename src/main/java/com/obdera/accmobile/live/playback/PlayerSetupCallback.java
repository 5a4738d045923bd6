package com.obdera.accmobile.live.playback;

import android.content.Context;
import android.view.View;

import com.obdera.accmobile.live.callback.OnStatusListener;
import com.obdera.accmobile.replay.player.BaseReplayPlayer;

/**
 * Status callback that begins replay with the given course, video and views. Both start and stop
 * go to the same startReplay call, so any status change begins playback again with these
 * arguments.
 */
class PlayerSetupCallback implements OnStatusListener {
    final ReplayUtil controller;
    final String cwareId;
    final String videoId;
    final Context context;
    final View containerView;
    final View errorView;
    final BaseReplayPlayer player;

    PlayerSetupCallback(ReplayUtil paramReplayUtil, String paramString1,
                        String paramString2, Context paramContext, View paramView1,
                        View paramView2, BaseReplayPlayer paramBaseReplayPlayer) {
        this.controller = paramReplayUtil;
        this.cwareId = paramString1;
        this.videoId = paramString2;
        this.context = paramContext;
        this.containerView = paramView1;
        this.errorView = paramView2;
        this.player = paramBaseReplayPlayer;
    }

    @Override
    public void onStart() {
        this.controller.fetchPlayCode(this.cwareId, this.videoId, this.context,
                this.containerView, this.errorView, this.player);
    }

    @Override
    public void onStop() {
        this.controller.fetchPlayCode(this.cwareId, this.videoId, this.context,
                this.containerView, this.errorView, this.player);
    }
}
