/*
 * Relays SeekBar callbacks to BasePlayerActivity: progress changes go to onProgressChanged, touch
 * start to initSeekBar, and touch end to onSeekStart after the change is logged.
 */
package com.obdera.accmobile.scan.player;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 进度条拖拽监听器
 */
class ProgressSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    private final BasePlayerActivity activity;

    ProgressSeekBarListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        activity.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
        activity.initSeekBar(seekBar);
    }

    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
        // Logging comes before onSeekStart, so the tracker records the bar as the user released
        // it.
        EventTracker.logSeekBarChange(this, seekBar);
        activity.onSeekStart(seekBar);
    }
}
