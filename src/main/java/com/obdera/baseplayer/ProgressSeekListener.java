/*
 * Passes every SeekBar event straight to the activity. Progress changes go to onSeekProgress along
 * with the fromUser flag, which separates user drags from programmatic updates. Touch start and
 * stop go to onSeekStart and onSeekStop.
 */
package com.obdera.baseplayer;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BasePlayerFragmentActivity activity;

    ProgressSeekListener(BasePlayerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.onSeekProgress(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.onSeekStart(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.onSeekStop(seekBar);
    }
}
