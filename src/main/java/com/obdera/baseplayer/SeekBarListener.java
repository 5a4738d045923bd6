/*
 * Relays all three seek bar events, progress change, touch start and touch stop, to the activity's
 * seek hooks unchanged, so the activity uses fromUser to decide whether a change came from a drag.
 */
package com.obdera.baseplayer;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final BasePlayerActivity activity;

	SeekBarListener(BasePlayerActivity act) {
		activity = act;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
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
