/*
 * Keeps the time and question-count labels in step with their seek bars. Depending on which bar
 * moved, by view id, it also sets one bar back against the other so the question count does not
 * pass the time in minutes. Each change shows progress plus one in both labels.
 */
package com.obdera.accmobile.exam.ui.selfhelp;

import android.widget.SeekBar;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ParamSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ModificationPaperParameterActivity activity;

    ParamSeekBarListener(ModificationPaperParameterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int newProgress, boolean fromUser) {
        // Both labels are rewritten on every change, whichever bar moved; progress 0 shows as 1.
        int timeSeekBarProgress = activity.timeSeekBar.getProgress() + 1;
        activity.timeText.setText(timeSeekBarProgress + "分钟");
        int numSeekBarProgress = activity.questionNumSeekBar.getProgress() + 1;
        activity.questionNumText.setText(numSeekBarProgress + "题");
        int seekBarId = seekBar.getId();
        int progress;
        // 题数不能超过时间（分钟）
        switch (seekBarId) {
            // Compares the new value with the time bar's progress and sets the moving bar back to
            // that progress when the new value is higher.
            case R.id.time_seek_bar:
                progress = activity.timeSeekBar.getProgress();
                if (newProgress > progress) {
                    seekBar.setProgress(progress);
                }
                break;
            case R.id.question_num_seek_bar:
                // When the new value is below the count bar's progress, the count bar is lowered
                // to match it.
                if (newProgress < activity.questionNumSeekBar.getProgress()) {
                    activity.questionNumSeekBar.setProgress(newProgress);
                }
                break;

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventTracker.logSeekBarChange(this,seekBar);
    }
}
