/*
 * On each chronometer tick, moves SupportAntiChronometer's seconds counter one step, down in
 * countdown mode and up otherwise, then notifies the listener and redraws.
 */
package com.obdera.accmobile.exam.newexam.widget;

import android.widget.Chronometer;

class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
	final SupportAntiChronometer owner;

	ChronometerTickListener(SupportAntiChronometer antiChronometer) {
		this.owner = antiChronometer;
	}

	public void onChronometerTick(Chronometer chronometer) {
		if (this.owner.isCountDown) {
			if (this.owner.remainingTime <= 0) {
				// Only a tick that finds exactly 0 stops the timer and fires onTimeComplete; a
				// negative value is set to 0 without that. Neither case calls onUpdatePerSecond.
				if (this.owner.remainingTime == 0) {
					this.owner.stop();
					if (this.owner.timeCompleteListener != null) {
						this.owner.timeCompleteListener.onTimeComplete();
					}
				}
				this.owner.remainingTime = 0;
				this.owner.updateText();
				return;
			}
			this.owner.remainingTime = this.owner.remainingTime - 1;
		} else {
			this.owner.remainingTime = this.owner.remainingTime + 1;
		}
		if (this.owner.timeCompleteListener != null) {
			this.owner.timeCompleteListener.onUpdatePerSecond(this.owner.remainingTime);
		}
		this.owner.updateText();
	}
}
