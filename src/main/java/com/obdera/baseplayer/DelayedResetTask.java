package com.obdera.baseplayer;

/**
 * Carries the time of the tap it was posted for.
 */
class DelayedResetTask implements Runnable {

	final PlayerTouchListener owner;
	final long token;

	DelayedResetTask(PlayerTouchListener p, long t) {
		owner = p;
		token = t;
	}

	// a double tap starts playback, a single tap toggles the controls
	@Override
	public void run() {
		// Only the task for the latest tap acts. Earlier tasks see a newer lastTapTime and do
		// nothing, and the count is cleared only here.
		if (token == owner.lastTapTime) {
			if (owner.tapCount.get() == 2) {
				owner.activity.startPlayback();
			} else {
				owner.activity.dragging = false;
				owner.activity.toggleControls();
			}
			owner.tapCount.set(0);
		}
	}
}
