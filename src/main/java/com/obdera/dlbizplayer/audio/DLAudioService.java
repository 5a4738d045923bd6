/*
 * Runs the audio playback service and feeds the singleton BizAudioPlayerManager with its
 * controller, play lists and lifecycle events. It asks the manager to save the play record when
 * the task is removed or the service is destroyed.
 */
package com.obdera.dlbizplayer.audio;

import android.content.Intent;

import com.obdera.dlbizplayer.base.BizServiceCallback;
import com.obdera.briderix.base.audio.BaseAudioService;
import com.obdera.briderix.domain.PlayerItem;

import briderix.support.BrideRixLog;

import java.util.List;

public class DLAudioService extends BaseAudioService implements BizServiceCallback {

    public BizAudioPlayerManager playerManager = BizAudioPlayerManager.getInstance();

    @Override
    public void playList(List<PlayerItem> playerItems, int position) {
        super.playList(playerItems, position);
        // Runs only when the base reports no controller, and only for a valid index: position 3 in
        // a three-item list is skipped.
        if (isControllerMissing() && playerItems != null && position >= 0 &&
                position < playerItems.size()) {
            playerManager.setPlayData(playerItems, playerItems.get(position));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BrideRixLog.info("DLAudioService", "onCreate");
        playerManager.setController(controller);
        // The service itself is passed as the config because it implements BizServiceCallback.
        playerManager.setConfig(this);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        BrideRixLog.debug("DLAudioService", "onTaskRemoved: ");

        if (playerManager != null) {
            BrideRixLog.debug("DLAudioService", "onTaskRemoved: mBizAudioPlayerManager != null");
            playerManager.startUpdateRecordInfo();
        }
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        BrideRixLog.info("DLAudioService", "onDestroy");
        if (playerManager != null) {
            playerManager.startUpdateRecordInfo();
            playerManager.onDestroy();
            // The field is cleared after cleanup, which is why onTaskRemoved checks it for null.
            // The singleton itself remains.
            playerManager = null;
        }
        super.onDestroy();
    }


}
