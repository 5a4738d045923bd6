/*
 * Turns touches on the player surface into gestures for the activity. While the activity is
 * locked, every touch shows the cover image and restarts a ten-second 131076 message, and nothing
 * else happens. Otherwise ACTION_DOWN records the start point. ACTION_MOVE commits each drag to
 * one axis through the horizontalSliding and verticalSliding flags and passes distance ratios to
 * speed, brightness or volume. ACTION_UP treats a nearly still touch as a tap and reports the last
 * touch mode.
 */
package com.obdera.baseplayer;

import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

class TouchGestureListener implements View.OnTouchListener {
	final BasePlayerActivity activity;

	TouchGestureListener(BasePlayerActivity act) {
		activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// The display size turns pixel distances into ratios of the width or height.
		Display display = activity.activity.getWindowManager()
				.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		if (activity.locked) {
			if (activity.coverImage != null) {
				activity.coverImage.setVisibility(View.VISIBLE);
				// Removing first restarts the ten-second delay from this touch.
				activity.mHandler.removeMessages(131076);
				activity.mHandler
						.sendEmptyMessageDelayed(131076,
								10000);
			}
			return true;
		} else {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					activity.downX = event.getX();
					activity.downY = event.getY();
					activity.lastTouchMode = BasePlayerActivity.TouchMode.None;
					break;
				case MotionEvent.ACTION_MOVE:

					float dx = event.getX() - activity.downX;
					// This is the start minus the current position, so dragging up gives a
					// positive dy and raises brightness or volume.
					float dy = activity.downY - event.getY();
					float absDx = Math.abs(dx);
					float absDy = Math.abs(dy);

					// horizontal drags change speed; vertical drags change brightness (left half) or volume (right half)
					if (absDx > absDy) {
						// Horizontal drags that start in the bottom third are ignored; with a
						// height of 1920, that is any start at y 1280 or lower on screen.
						if (Math.abs(activity.downY) >= height * 2.0 / 3.0) {
							break;
						}
						// A drag already committed to vertical stays vertical until ACTION_UP
						// clears the flags.
						if (activity.verticalSliding) {
							break;
						}

						// There is a 20-pixel dead zone. Past it, the whole offset from the start
						// goes to onSpeedChanged; for example dx 270 on a 1080-wide screen gives
						// 0.25.
						if (absDx > 20) {
							activity.horizontalSliding = true;
							if (activity.speedGestureEnabled) {
								activity.lastTouchMode = BasePlayerActivity.TouchMode.SpeedTouch;
								activity.onSpeedChanged(dx / width);
							}
						}
					} else if (absDx < absDy) {
						if (activity.horizontalSliding) {
							break;
						}

						if (absDy > 20) {
							activity.verticalSliding = true;
							// The side is chosen by where the touch began, not where it is now.
							if (activity.downX < width / 2) {
                                if (activity.brightnessGestureEnabled) {
                                    activity.lastTouchMode = BasePlayerActivity.TouchMode.BrightTouch;
                                    activity.setBrightness(dy / height);
                                }
                            } else {
                                if (activity.volumeGestureEnabled) {
                                    activity.lastTouchMode = BasePlayerActivity.TouchMode.VolumeTouch;
                                    activity.adjustVolume(dy / height);
                                }
                            }
						}
					}
					break;
				case MotionEvent.ACTION_UP:
					float tapDx = Math.abs(activity.downX - event.getX());
					float tapDy = Math.abs(activity.downY - event.getY());
					// Movement under 5 pixels on both axes counts as a tap.
					if (tapDx < 5.0f && tapDy < 5.0f) {
						activity.horizontalSliding = false;
						activity.toggleController();
					}

					// Reported on every release; it stays None when no drag passed the dead zone
					// or when the matching gesture was disabled.
					activity.onTouchModeChanged(activity.lastTouchMode);
					activity.horizontalSliding = false;
					activity.verticalSliding = false;
					break;
			}
		}
		return true;
	}
}
