/*
 * Seek bar listener for the settings popup's audio bar: each change, by user or code, passes the
 * view's duration and the new progress to progressPopup.setProgress, while touch start and stop do
 * nothing.
 */
package com.obdera.dlbizplayer.video;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BizVideoPlayerView view;

    ProgressSeekListener(BizVideoPlayerView bizVideoPlayerView) {
        this.view = bizVideoPlayerView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.view.progressPopup != null) {
            this.view.progressPopup.setProgress(this.view.getDuration(), progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
