/*
 * Handles seek bar drags for LocalReplayControlPanel. During a drag the time label follows the
 * thumb, auto-hide of the controls is cancelled, and on release the activity seeks to the last
 * progress value and schedules the hide again.
 */
package com.obdera.accmobile.newliving.activity.localreplay;

import android.widget.SeekBar;

import com.obdera.accmobile.live.playback.TimeFormatter;

class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    int progress;
    final LocalReplayControlPanel owner;

    PlayerSeekBarListener(LocalReplayControlPanel panel) {
        owner = panel;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
        this.progress = value;
        if (owner.tracking) {
            owner.currentTimeView.setText(TimeFormatter.format(this.progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        owner.tracking = true;
        owner.activity.cancelHideControls();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        com.obdera.accmobile.app.allcatch.track.EventTracker.logSeekBarChange(this, bar);
        owner.tracking = false;
        // progress holds the last value seen in onProgressChanged, so a touch with no movement
        // seeks to the position already shown.
        owner.activity.seekToPosition(progress, owner.toggleButton);
        owner.activity.scheduleHideControls();
    }
}
