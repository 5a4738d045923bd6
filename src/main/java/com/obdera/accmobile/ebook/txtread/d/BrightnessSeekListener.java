/*
 * Drives screen brightness from the settings panel's seek bar. Each progress change is applied to
 * the panel's Activity window and saved through the panel's settings manager. The final value is
 * applied again when the drag ends.
 */
package com.obdera.accmobile.ebook.txtread.d;

import android.app.Activity;
import android.widget.SeekBar;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.ReadUtils;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ReaderSettingsPopup panel;

    BrightnessSeekListener(ReaderSettingsPopup panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // The panel's context must be an Activity, or this cast throws.
        ReadUtils.setScreenBrightness((Activity) panel.context, progress);
        panel.settingsManager.setBrightness(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        EventTracker.logSeekBarChange(this, seekbar);
        // Reads the seek bar held by the panel rather than the argument. Both refer to the same
        // bar only if the panel registered this listener on brightnessSeekBar.
        ReadUtils.setScreenBrightness((Activity) panel.context, panel.brightnessSeekBar.getProgress());
        panel.settingsManager.setBrightness(panel.brightnessSeekBar.getProgress());
    }
}
