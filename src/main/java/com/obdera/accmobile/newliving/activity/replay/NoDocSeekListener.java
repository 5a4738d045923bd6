/*
 * Handles the seek bar of the no-document replay. Starting a drag sets the activity's ready flag
 * and clears all work queued on idleHandler. Progress changes then update the time label.
 * Releasing the bar seeks to the last value and schedules auto-hide again.
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.widget.SeekBar;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.live.playback.TimeFormatter;

class NoDocSeekListener implements SeekBar.OnSeekBarChangeListener {
    final NewLiveReplayNoDocViewActivity activity;
    /**
     * Latest progress, kept because onStopTrackingTouch receives no value of its own.
     */
    int progress;

    NoDocSeekListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        this.progress = progress;
        // Progress changes made while ready is false, such as by playback, leave the label
        // untouched.
        if (activity.ready) {
            activity.currentTimeView.setText(TimeFormatter.format(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar sb) {
        activity.ready = true;
        activity.idleHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStopTrackingTouch(SeekBar sb) {
        EventTracker.logSeekBarChange(this, sb);
        activity.ready = false;
        activity.seekTo(progress);
        activity.scheduleAutoHide();
    }
}
