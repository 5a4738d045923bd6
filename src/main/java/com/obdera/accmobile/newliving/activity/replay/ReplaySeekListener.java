/*
 * Handles the replay seek bar. Starting a drag sets the activity's ready flag and cancels
 * everything queued on hideHandler. Progress changes then show the formatted time. Releasing the
 * bar seeks to the last progress and schedules the controls to hide again.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.widget.SeekBar;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.live.playback.TimeFormatter;

class ReplaySeekListener implements SeekBar.OnSeekBarChangeListener {
    final NewLiveRePlayActivity activity;
    /**
     * Latest progress, kept because onStopTrackingTouch receives no value of its own.
     */
    int progress;

    ReplaySeekListener(NewLiveRePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
        if (activity.ready) {
            activity.currentTimeView.setText(TimeFormatter.format(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.ready = true;
        activity.hideHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventTracker.logSeekBarChange(this, seekBar);
        // ready is cleared before seeking, so later progress changes from playback no longer
        // rewrite the time label.
        activity.ready = false;
        activity.seekTo(progress);
        activity.scheduleHideControls();
    }
}
