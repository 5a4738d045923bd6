/*
 * Behavior listener attached to the audio player view in loadData; both callbacks, fullscreen
 * changes and item switches, are empty, so these events cause no action on this screen.
 */
package com.obdera.accmobile.newplayer.audio;

import com.obdera.briderix.base.PlayerActionListener;
import com.obdera.briderix.domain.PlayerItem;

class PlayerBehaviorListener implements PlayerActionListener {
    final AudioPlayerActivity activity;

    PlayerBehaviorListener(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {
    }

    @Override
    public void onItemSwitched(PlayerItem item, boolean isStay) {
    }
}
