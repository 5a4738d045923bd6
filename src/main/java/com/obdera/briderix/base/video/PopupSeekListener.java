/*
 * Forwards every progress change of a seek bar to the settings dialog's setBrightness, whether or
 * not the user made it. Touch start and stop are ignored.
 */
package com.obdera.briderix.base.video;

import android.widget.SeekBar;

class PopupSeekListener implements SeekBar.OnSeekBarChangeListener {
    final VideoSettingDialog progressView;

    PopupSeekListener(VideoSettingDialog view) {
        super();
        progressView = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progressView.setBrightness(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
    }
}
