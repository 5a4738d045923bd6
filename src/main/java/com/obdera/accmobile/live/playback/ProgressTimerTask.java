/*
 * Timer task that samples the replay player's position and passes it to the controller's time
 * display. When playback looks finished, it shows the full duration and posts a DeselectRunnable
 * to the UI thread to unselect the play button.
 */
package com.obdera.accmobile.live.playback;

import com.obdera.accmobile.replay.player.BaseReplayPlayer;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final BaseReplayPlayer player;
    final ReplayUtil controller;

    ProgressTimerTask(ReplayUtil controller, BaseReplayPlayer player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public void run() {
        if (player != null) {
            long currentPosition;
            // Finished means not playing with under 500 ms left. For example, duration 60000 and
            // position 59600 leave 400, so 60000 is shown.
            if (!player.isPlaying()
                    && (player.getDuration() - player.getCurrentPosition() < 500)) {
                // 播放已结束
                currentPosition = player.getDuration();
                controller.showTimeOnUi(currentPosition);
                controller.activity.runOnUiThread(new DeselectRunnable(this));
            } else {
                currentPosition = player.getCurrentPosition();
                controller.showTimeOnUi(currentPosition);
            }
        }
    }
}
