/*
 * Applies the ReadPopup brightness bar to the Activity window and saves it in the popup's
 * ReadSettings, on every progress change and again when a drag ends.
 */
package com.obdera.accmobile.ebook.widget;

import android.app.Activity;
import android.widget.SeekBar;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.ReadUtils;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {

	final ReadPopup popup;

	BrightnessSeekListener(ReadPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// This runs for setProgress calls as well as drags, and popup.context must be an Activity
		// or the cast fails.
		ReadUtils.setScreenBrightness((Activity) popup.context, progress);
		popup.settings.setBrightness(popup.brightnessBar.getProgress());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		EventTracker.logSeekBarChange(this, seekBar);
		ReadUtils.setScreenBrightness((Activity) popup.context,
				popup.brightnessBar.getProgress());
		popup.settings.setBrightness(popup.brightnessBar.getProgress());
	}

}
