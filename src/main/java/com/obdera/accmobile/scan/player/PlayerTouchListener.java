/*
 * Turns touches on the player into gestures: while locked only a lift toggles coverImage;
 * otherwise a down records the start point, moves adjust speed, brightness or volume by dominant
 * direction, and a short tap toggles the controls. The activity's paused and fullScreen flags lock
 * a gesture to one axis until lift, when both are cleared. Every event is consumed by returning
 * true.
 */
package com.obdera.accmobile.scan.player;

import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

/**
 * 播放器触摸事件监听器 - 处理音量、亮度、倍速调节的触摸手势
 */
class PlayerTouchListener implements View.OnTouchListener {

    private final BasePlayerActivity activity;

    PlayerTouchListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Display display = activity.activity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // While locked, showing the cover restarts a 10 s auto-hide via message 131076; hiding it
        // cancels any pending one.
        if (activity.isLocked()) {
            // 锁定状态下，单击切换封面图显示
            if (activity.isLocked() && event.getAction() == MotionEvent.ACTION_UP) {
                if (activity.coverImage.getVisibility() == View.VISIBLE) {
                    activity.coverImage.setVisibility(View.GONE);
                    activity.handler.removeMessages(131076);
                } else {
                    activity.coverImage.setVisibility(View.VISIBLE);
                    activity.handler.removeMessages(131076);
                    activity.handler.sendEmptyMessageDelayed(131076, 10000L);
                }
            }
            return true;
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始触摸位置
                activity.startPercent = event.getX();
                activity.startOffset = event.getY();
                activity.touchMode = BasePlayerActivity.TouchMode.None;
                break;

            case MotionEvent.ACTION_MOVE:
                float currX = event.getX();
                float deltaX = currX - activity.startPercent;
                float currY = event.getY();
                float deltaY = activity.startOffset - currY;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);

                // Horizontal handling needs the gesture to start in the top two thirds, e.g. on a
                // 1080-high screen a start y below 720.
                if (absDeltaX > absDeltaY && Math.abs(activity.startOffset) < screenHeight * 2.0 / 3.0) {
                    // 水平方向为主 - 调整倍速
                    if (!activity.fullScreen && absDeltaX > 20.0F) {
                        // Setting paused blocks the vertical branch for the rest of this gesture.
                        // The ratio is signed: 270 px right on a 1080-wide screen gives 0.25,
                        // leftwards gives a negative value.
                        activity.paused = true;
                        if (activity.speedEnabled) {
                            activity.touchMode = BasePlayerActivity.TouchMode.SpeedTouch;
                            activity.onSpeedChanged(deltaX / screenWidth);
                        }
                    }
                } else if (absDeltaX < absDeltaY) {
                    // 垂直方向为主
                    if (!activity.paused && absDeltaY > 20.0F) {
                        // fullScreen blocks the horizontal branch until lift; deltaY is start
                        // minus current, so moving up is positive.
                        activity.fullScreen = true;
                        // The side comes from where the touch began, using integer half width:
                        // left adjusts brightness, right volume; e.g. 200 px up on a 1920-high
                        // screen passes about 0.104.
                        if (activity.startPercent < screenWidth / 2) {
                            // 左侧区域 - 调整亮度
                            if (activity.brightnessEnabled) {
                                activity.touchMode = BasePlayerActivity.TouchMode.BrightTouch;
                                activity.adjustBrightness(deltaY / screenHeight);
                            }
                        } else {
                            // 右侧区域 - 调整音量
                            if (activity.volumeEnabled) {
                                activity.touchMode = BasePlayerActivity.TouchMode.VolumeTouch;
                                activity.adjustVolume(deltaY / screenHeight);
                            }
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // A lift within 5 px of the start on both axes counts as a tap.
                if (Math.abs(activity.startPercent - event.getX()) < 5.0F &&
                    Math.abs(activity.startOffset - event.getY()) < 5.0F) {
                    // 点击事件 - 切换控制栏显示
                    activity.paused = false;
                    activity.toggleControls();
                }
                // onTouchModeChanged gets the mode last set, None if no threshold was passed,
                // before both axis flags are cleared.
                activity.onTouchModeChanged(activity.touchMode);
                activity.paused = false;
                activity.fullScreen = false;
                break;
        }

        return true;
    }
}
