/*
 * Sets the volume from the settings popup's audio seek bar by passing each progress change, with
 * the view's audioManager, to progressPopup.setVolumePercent. This is skipped once release has
 * nulled the popup.
 */
package com.obdera.briderix.base.video;

import android.widget.SeekBar;

class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPlayerView playerView;

    VideoSeekListener(VideoPlayerView view) {
        super();
        playerView = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (playerView.progressPopup != null) {
            playerView.progressPopup.setVolumePercent(playerView.audioManager, progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
