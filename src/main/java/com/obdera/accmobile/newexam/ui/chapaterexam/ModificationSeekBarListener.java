/*
 * Keeps the time and question-count labels of the paper parameter screen in step with their two
 * seek bars. Each change rewrites both labels and then applies a clamp that depends on which bar
 * moved. A finished drag is reported to the event tracker.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.widget.SeekBar;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * ModificationPaperParameterActivity seekBar滑动监听
 */
class ModificationSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final ModificationPaperParameterActivity activity;

    ModificationSeekBarListener(ModificationPaperParameterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Labels show progress plus one. For example, time progress 0 reads "1分钟" and count
        // progress 29 reads "30题".
        activity.timeText.setText((activity.timeSeekBar.getProgress() + 1) + "分钟");
        activity.countText.setText((activity.countSeekBar.getProgress() + 1) + "题");
        switch (seekBar.getId()) {
            case R.id.timeSeekBar:
                int minTime = activity.timeSeekBar.getProgress();
                if (progress > minTime) {
                    seekBar.setProgress(minTime);
                }
                break;
            case R.id.countSeekBar:
                int percentage = activity.countSeekBar.getProgress();
                if (progress < percentage) {
                    activity.countSeekBar.setProgress(progress);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventTracker.logSeekBarChange(this, seekBar);
    }

}
