/*
 * Turns touches on the player view into gestures and writes the results into the activity's shared
 * fields. A down event stores the start point, and each move is measured from that point. A mostly
 * horizontal move reports deltaX over screenWidth to onSpeedChanged, and a mostly vertical one
 * adjusts brightness on the left half of the screen or volume on the right. The dragging and
 * landscape flags keep the two kinds apart until the finger lifts. A near-stationary release
 * counts as a tap and posts a delayed task. While pendingHide is set, every touch instead shows
 * the cover image and restarts its hide timer.
 */
package com.obdera.baseplayer;

import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

class PlayerTouchListener implements View.OnTouchListener {
    final BasePlayerFragmentActivity activity;
    /**
     * Number of taps detected; it is incremented on each near-stationary release.
     */
    AtomicInteger tapCount;
    /**
     * System.currentTimeMillis() of the most recent tap; it is also handed to the DelayedResetTask
     * posted for that tap.
     */
    long lastTapTime;
    /**
     * The task posted for the latest tap, kept so that a newer tap can remove it from the handler
     * before posting its own.
     */
    private Runnable pendingTap;

    PlayerTouchListener(BasePlayerFragmentActivity activity) {
        this.activity = activity;
        lastTapTime = 0;
        tapCount = new AtomicInteger(0);
        pendingTap = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Screen size is read on every event, so the thresholds and fractions follow rotation
        // without any caching.
        final Display display = activity.activity.getWindowManager()
                .getDefaultDisplay();
        final int screenWidth = display.getWidth();
        final int screenHeight = display.getHeight();
        // While pendingHide is set, gestures are skipped entirely and the else branch handles the
        // touch.
        if (!activity.pendingHide) {
            switch (event.getAction()) {

                // startBrightness and startVolume hold the X and Y of the down point; every later
                // move and the release measure from them, not from the previous event.
                case MotionEvent.ACTION_DOWN:
                    activity.startBrightness = event.getX();
                    activity.startVolume = event.getY();
                    activity.lastTouchMode = BasePlayerFragmentActivity.TouchMode.None;
                    break;


                case MotionEvent.ACTION_MOVE:
                    // deltaY is start minus current, so moving up gives a positive value; for
                    // example, down at y=1000 and now at y=520 gives 480.
                    final float mDeltaX = event.getX() - activity.startBrightness;
                    final float mDeltaY = activity.startVolume
                            - event.getY();
                    final float absDeltaX = Math.abs(mDeltaX);
                    final float absDeltaY = Math.abs(mDeltaY);

                    if (absDeltaX > absDeltaY) {// 如果手指开始滑动的X坐标和结束时候的X相差比Y大，那么，进入调整进度方式

                        //如果进度条滑动位置离视频播放位置不到视频高度的1/3，不响应拖动
                        if(Math.abs(activity.startVolume)<screenHeight*2.0/3){
                            // A vertical gesture sets landscape, so a touch that began vertically
                            // can't turn into a horizontal drag; horizontal moves of 20 px or less
                            // do nothing.
                            if (!activity.landscape) {
                                if (absDeltaX > 20) {
                                    // dragging is set even when the gesture flag is off, and it
                                    // still blocks vertical gestures until ACTION_UP or ACTION_CANCEL.
                                    activity.dragging = true; // 判断可以拖了
                                    if (activity.brightnessGestureEnabled) {
                                        activity.lastTouchMode = BasePlayerFragmentActivity.TouchMode.SpeedTouch;
                                        // The value is a signed fraction of the screen width: a
                                        // 270 px drag right on a 1080 px screen passes 0.25, and
                                        // the same drag left passes -0.25.
                                        activity.onSpeedChanged(mDeltaX / screenWidth);
                                    }
                                }
                            }
                        }

                    } else if (absDeltaX < absDeltaY) {
                        // A vertical gesture starts only if no horizontal drag has begun in this
                        // touch; equal X and Y offsets match neither branch.
                        if (!activity.dragging && absDeltaY > 20) {
                            activity.landscape = true;// 说明是以亮度和声音方式
                            // The side is chosen from the down point, not the current one: on a
                            // 1080 px screen, X below 540 selects brightness and anything else
                            // selects volume.
                            if (activity.startBrightness < screenWidth / 2) {
                                if (activity.touchMode) {
                                    activity.lastTouchMode = BasePlayerFragmentActivity.TouchMode.BrightTouch;
                                    if(!activity.controlsLocked){
                                        // With controlsLocked, the mode is still recorded and
                                        // reported on release, but nothing is adjusted; for
                                        // example, a 480 px move up on a 1920 px screen passes
                                        // 0.25.
                                        activity.adjustBrightness(mDeltaY / screenHeight);
                                    }

                                }
                            } else {
                                if (activity.volumeGestureEnabled) {
                                    activity.lastTouchMode = BasePlayerFragmentActivity.TouchMode.VolumeTouch;
                                    if(!activity.controlsLocked){
                                        activity.adjustVolume(mDeltaY / screenHeight);
                                    }
                                }
                            }
                        }

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 单击：计数并延时处理
                    if (Math.abs(activity.startBrightness - event.getX()) < 5
                            && Math.abs(activity.startVolume - event.getY()) < 5) {
                        // A release within 5 px of the down point on both axes counts as a tap; a
                        // release any farther away only ends the gesture.
                        lastTapTime = System.currentTimeMillis();
                        tapCount.incrementAndGet();
                        // Removing the previous task first leaves only the newest tap's task
                        // queued, so it runs 500 ms after the last tap.
                        cancelPendingTap();
                        pendingTap = new DelayedResetTask(this,
                                lastTapTime);
                        activity.mHandler.postDelayed(pendingTap,
                                500);
                    }
                    // This runs on every release, tap or not, so the mode from the moves is
                    // reported (None after a plain tap), and then the flags are cleared for the
                    // next touch.
                    activity.onTouchModeChanged(activity.lastTouchMode);
                    activity.dragging = false;
                    activity.landscape = false;
                    break;
                // A cancel gets the same cleanup as a release but never counts as a tap.
                case MotionEvent.ACTION_CANCEL:
                    activity.onTouchModeChanged(activity.lastTouchMode);
                    activity.dragging = false;
                    activity.landscape = false;
                    break;
            }
        } else {
            // 显示封面图并延时隐藏
            if (activity.coverImage != null && !activity.controlsLocked) {
                activity.coverImage.setVisibility(View.VISIBLE);
                // Dropping any queued hide message before sending a new one restarts the 10 s
                // countdown on each touch instead of stacking messages.
                activity.mHandler.removeMessages(131076);
                activity.mHandler.sendEmptyMessageDelayed(131076, 10000L);
            }
        }

        // Returning true consumes every event, including the ones ignored above, so the view's own
        // click handling never receives them.
        return true;
    }


    /**
     * Does nothing if no task is pending or the activity's handler is null; in that case
     * pendingTap is kept.
     */
    public void cancelPendingTap() {
        if (pendingTap != null && activity.mHandler != null) {
            activity.mHandler.removeCallbacks(pendingTap);
            pendingTap = null;
        }
    }
}
