/*
 * Base activity for video playback screens. It turns raw touches into seek, brightness and volume
 * drags and into single and double taps. It auto-hides the control overlay through delayed
 * uiHandler messages and holds a screen wake lock while resumed. Subclasses supply the behavior
 * through abstract hooks: surface events forwarded by surfaceCallback, seek progress, the volume
 * and brightness bars, touch end, double tap, and network and headphone events. The fields
 * controlsVisible, locked, keepControls, touchLocked and the two drag flags coordinate
 * touchListener, showControls, hideControls and the handler. onDestroy unregisters both receivers,
 * releases the player and drops uiHandler.
 */
package com.obdera.accmobile.player.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.obdera.baseplayer.BasePlayer;
import com.obdera.baseplayer.listener.ConnectNetReceiver;
import com.obdera.baseplayer.listener.ControlVisibilityListener;
import com.obdera.baseplayer.listener.HeadPhonePlugReceiver;
import com.obdera.baseplayer.listener.ListenerHolder;
import com.obdera.baseplayer.listener.PlaybackActionListener;
import com.obdera.baseplayer.listener.PlayerLifecycleListener;
import com.obdera.baseplayer.widget.PlayerOverlay;
import com.obdera.baseui.activity.BaseFragmentActivity;
import com.obdera.framework.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通用的播放器Activity，内部封装了大部分与业务无关，与播放器自身相关的功能，继承后，再定制业务的处理
 *
 *
 */
public abstract class BasePlayerFragmentActivity extends BaseFragmentActivity {
    // 电话事件监听
    protected TelephonyManager telephonyManager;
    // 屏幕唤醒锁
    protected PowerManager.WakeLock wakeLock;
    // 屏幕锁
    protected KeyguardManager.KeyguardLock keyguardLock;
    // 耳机插入事件监听
    protected HeadPhonePlugReceiver headPhoneReceiver;
    // 网络状态监听
    protected ConnectNetReceiver netReceiver;
    // 音频管理
    protected AudioManager audioManager;

    /**
     * showControls and hideControls do nothing while this is null. onDestroy stops and releases
     * it.
     */
    protected BasePlayer player;
    /**
     * Used without a null check in onTouch, adjustVolume and the brightness-mode helpers, so it
     * must be set before any touch reaches touchListener.
     */
    protected Activity activity;
    protected Dialog dialog;
    // 控制条隐藏时显示的进度条
    protected SeekBar seekBar;
    protected PlayerOverlay controlBar;
    public boolean gestureEnabled = false;
    protected boolean volumeGestureEnabled = true;
    /**
     * Starts true, so the first single tap hides the controls.
     */
    protected boolean controlsVisible = true;
    /**
     * Axis-lock flags for one gesture. Each is set by the first move past 20 px on its axis and
     * cleared on ACTION_UP or ACTION_CANCEL.
     */
    protected boolean horizontalDragging = false;
    protected boolean verticalDragging = false;
    // 系统音量
    protected int initialVolume = -1;
    protected int maxVolume;
    // 系统亮度
    protected float brightness = -1;
    /**
     * When true, adjustBrightness may switch the system to manual brightness mode, and onDestroy
     * switches it back to automatic.
     */
    protected boolean manualBrightness = false;
    /**
     * Set on ACTION_DOWN. Each move measures its total offset from this point, so a gesture delta
     * is cumulative for the whole drag rather than per event.
     */
    protected float touchDownX = 0;
    protected float touchDownY = 0;
    ContentResolver contentResolver;
    /**
     * volumeEnabled, brightnessEnabled and seekEnabled only decide whether a recognized drag calls
     * its handler. The axis-lock flags are set either way, so a disabled horizontal drag still
     * blocks vertical adjustment until release.
     */
    protected boolean volumeEnabled = true;
    protected boolean brightnessEnabled = true;
    protected boolean seekEnabled = true;
    protected boolean orientationEnabled = true;
    protected boolean progressEnabled = true;
    PlayerLifecycleListener orientationController;
    /**
     * When true, controlsView stays visible both when the controls hide and when message 131076
     * fires.
     */
    protected boolean keepControls = false;
    /**
     * While true, brightness and volume drags change nothing. controlsView is not shown, the
     * navigation bar is not hidden and seekBar is not scheduled.
     */
    protected boolean locked = false;

    /**
     * Shown on touch while touchLocked and by showControls. It is hidden ten seconds later through
     * message 131076, or by hideControls, unless keepControls is set.
     */
    protected ImageView controlsView;
    /**
     * 手势调节过程中触摸屏幕的区域
     */
    private TouchMode touchMode;

    /**
     * 触摸起始时间
     */
    float touchDownTime;
    float seekStartX;
    /**
     * 为true时屏蔽手势，触摸只显示锁屏图标
     */
    protected boolean touchLocked = false;
    private ListenerHolder listenerHolder;
    /**
     * Each callback requests an orientation only when it differs from the current request, so
     * repeated callbacks do not trigger the same configuration change again.
     */
    PlayerLifecycleListener.OrientationCallback orientationCallback = new PlayerLifecycleListener.OrientationCallback() {
        @Override
        public void onReverseLandscape() {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

                File base = new File("");

                try {
                    base.getCanonicalPath();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        public void onLandscape() {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    };

    /**
     * 系统的屏幕模式设置为自动模式
     *
     */
    public static void setAutoBrightness(Activity activity) {
        // Writing a system setting can throw, for example without permission to change settings.
        // The exception is printed and the mode stays as it was.
        try {
            Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回系统的屏幕模式是否为自动模式
     *
     */
    public static boolean isAutoBrightness(ContentResolver aContentResolver) {
        // Returns false when the setting is missing or cannot be read.
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System.getInt(aContentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return automicBrightness;

    }

    /**
     * 系统的屏幕模式设置为手动模式
     *
     */
    public static void setManualBrightness(Activity activity) {
        try {
            Settings.System.putInt(activity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将滑动事件传递到播放器处理，方便于手势的处理
     *
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        // Tap state shared across events. Each tap records its time and posts a check 500 ms
        // later, and only the check for the newest tap acts on the count.
        private long lastTapTime = 0;
        private AtomicInteger tapCount = new AtomicInteger(0);
        private Runnable pendingTap = null;

        public void cancelPendingTap() {
            if (pendingTap != null && uiHandler != null) {
                uiHandler.removeCallbacks(pendingTap);
                pendingTap = null;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Gesture fractions are measured against the full display size, not the touched view.
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            if (!touchLocked) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        // Reset on every touch, so a plain tap reaches onTouchActionEnd with None.
                        touchMode = TouchMode.None;
                        touchDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // yDif is inverted so that an upward swipe is positive and raises
                        // brightness or volume.
                        float xDif = event.getX() - touchDownX;
                        float yDif = touchDownY - event.getY();
                        float absDifX = Math.abs(xDif);
                        float absDifY = Math.abs(yDif);

                        // Axis lock: once a vertical drag starts, horizontal seeking is ignored
                        // until ACTION_UP or ACTION_CANCEL, and the reverse. Movement of 20 px or less on the
                        // dominant axis does nothing.
                        if (absDifX > absDifY) {
                            // Horizontal seeking starts only when the touch began in the upper two
                            // thirds of the display. On a 1080 px tall screen, touchDownY must be
                            // under 720.
                            if ((Math.abs(touchDownY) < (double) height * 2 / 3) && !verticalDragging && absDifX > 20) {
                                horizontalDragging = true;
                                if (seekEnabled) {
                                    touchMode = TouchMode.SpeedTouch;
                                    // Passes the cumulative fraction of the width. A 480 px drag
                                    // to the right on a 1920 px wide display gives 0.25, and a
                                    // drag to the left gives a negative value.
                                    onSeekProgress(xDif / width);
                                }
                            }
                        } else if (absDifX < absDifY && !horizontalDragging && absDifY > 20) {
                            verticalDragging = true;
                            // Touches that start in the left half adjust brightness, and those in
                            // the right half adjust volume. A 540 px upward drag on a 1080 px tall
                            // display passes 0.5.
                            if (touchDownX < (width / 2)) {// 左边滑动
                                if (brightnessEnabled) {
                                    touchMode = TouchMode.BrightTouch;
                                    if (!locked)
                                        adjustBrightness(yDif / height);
                                }

                            } else {// 右边滑动
                                if (volumeEnabled) {
                                    touchMode = TouchMode.VolumeTouch;
                                    if (!locked)
                                        adjustVolume(yDif / height);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 如果手指移动距离小于5像素，就作为单击事件
                        if (Math.abs(touchDownX - event.getX()) < 5 && Math.abs(touchDownY - event.getY()) < 5) {
                            // Tap detection runs alongside the drag cleanup below, so a tap still
                            // reaches onTouchActionEnd.
                            final long clickTime = lastTapTime = System.currentTimeMillis();
                            tapCount.incrementAndGet();
                            cancelPendingTap();
                            pendingTap = new Runnable() {
                                @Override
                                public void run() {
                                    // Removing the previous check and comparing times let only the
                                    // newest tap's check run. For two taps 300 ms apart, the
                                    // second check fires 500 ms after the second tap and sees a
                                    // count of 2.
                                    if (clickTime == lastTapTime) {
                                        // Exactly two taps make a double tap. One tap, or three or
                                        // more within the window, toggles the controls.
                                        if (tapCount.get() == 2) {
                                            onDoubleTap();
                                        } else {
                                            horizontalDragging = false;
                                            toggleControls();
                                        }
                                        tapCount.set(0);
                                    }
                                }
                            };
                            uiHandler.postDelayed(pendingTap, 500);
                        }
                        // touchMode still holds the mode set by the last move, so the subclass
                        // learns which gesture ended.
                        onTouchActionEnd(touchMode);
                        horizontalDragging = false;
                        verticalDragging = false;
                        break;
                    // A cancelled gesture gets the same cleanup but is never treated as a tap.
                    case MotionEvent.ACTION_CANCEL:
                        onTouchActionEnd(touchMode);
                        horizontalDragging = false;
                        verticalDragging = false;
                        break;
                }
            } else {
                if (controlsView != null && !locked) {
                    controlsView.setVisibility(View.VISIBLE);
                    // 10秒后隐藏锁屏图标
                    uiHandler.removeMessages(131076);
                    // Removing before sending keeps a single pending hide, so every touch restarts
                    // the ten-second timer.
                    uiHandler.sendEmptyMessageDelayed(131076, 10000);
                }

            }
            // Returning true for every event, ACTION_DOWN included, makes the view keep receiving
            // the rest of the gesture.
            return true;
        }
    };

    private String tag = "BasePlayerActivity";
    /**
     * ui主线程处理播放器事件的handler
     */
    protected Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Created on the thread that builds the activity. It handles delayed messages that
            // hide the controls (131072), hide controlsView (131076) and show seekBar (131077).
            switch (msg.what) {

                case 131072:// 隐藏控制条
                    hideControls();
                    break;
                case 131076:// 隐藏锁屏图标
                    if (!keepControls && controlsView != null) {
                        controlsView.setVisibility(View.GONE);
                    }
                    break;
                case 131077:// 显示进度条
                    seekBar.setVisibility(View.VISIBLE);
                    break;
            }
            super.handleMessage(msg);
        }

    };
    /**
     * Forwards surface lifecycle events to the abstract hooks. A null holder on creation is not
     * passed on.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger.info(tag, "surfaceChanged..........");
            onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            Logger.info(tag, "surfaceCreated..........");
            if (holder != null)
                onSurfaceCreated(holder);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            Logger.info(tag, "surfaceDestroyed..........");
            onSurfaceDestroyed(holder);
        }
    };

    /**
     * This listener and playbackCallback only forward network and headphone events to the abstract
     * methods below.
     */
    private ControlVisibilityListener controlCallback = new ControlVisibilityListener() {

        @Override
        public void onNetworkConnected() {
            BasePlayerFragmentActivity.this.onNetworkConnected();
        }

        @Override
        public void onNetworkDisconnected() {
            BasePlayerFragmentActivity.this.onNetworkDisconnected();
        }
    };

    /**
     * 播放器事件回调
     */
    private PlaybackActionListener playbackCallback = new PlaybackActionListener() {

        @Override
        public void onHeadPhoneIn() {
            BasePlayerFragmentActivity.this.onHeadPhoneIn();
        }

        @Override
        public void onHeadPhoneOut() {
            BasePlayerFragmentActivity.this.onHeadPhoneOut();
        }
    };

    /**
     * 解注册网络状态接收器
     */
    private void unregisterNetReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so onDestroy depends on netReceiver having been registered.
        unregisterReceiver(netReceiver);
    }

    /**
     * 解注册耳机插入监听注销相关事件监听
     */
    private void unregisterHeadPhoneReceiver() {
        // The same precondition holds for headPhoneReceiver. It must also be non-null, because its
        // listener is detached right after.
        unregisterReceiver(headPhoneReceiver);
        headPhoneReceiver.setListener(null);
    }

    /**
     * 释放电源锁（onPause()与onDestroy()中调用）
     */
    private void releaseWakeLock() {
        Logger.info("", "屏幕唤醒关闭");
        // The null check and reset make sure repeated calls, first from onPause and then from
        // onDestroy, release the lock only once.
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Reads the system brightness setting, which on Android runs from 0 to 255. Returns 0 when the
     * setting is missing.
     */
    private int getScreenBrightness() {
        int nowBrightnessValue = 0;
        try {
            nowBrightnessValue = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 打开电源锁（onResume()中调用）
     */
    private void acquireWakeLock() {
        Logger.info("", "屏幕唤醒打开");
        // Any held lock is released first, so resuming again does not leave an extra lock held.
        if (wakeLock != null)
            wakeLock.release();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while held. ON_AFTER_RELEASE
        // restarts the screen-off timeout when the lock is released.
        this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
                this.getLocalClassName());
        wakeLock.acquire();
    }

    /**
     * 切换控制条的显示状态
     */
    protected void toggleControls() {
        if (controlsVisible) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * 调整亮度的等级
     *
     * @param delta - (-1.00~1.00)
     */
    public void adjustBrightness(float delta) {
        // Switches the system mode only when manualBrightness is set and the mode is currently
        // automatic.
        if (manualBrightness && isAutoBrightness(contentResolver)) {
            setManualBrightness(activity);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The baseline is re-read from the system setting on every call, while only this window's
        // brightness changes. So the cumulative delta since touch-down is always applied to the
        // system value.
        brightness = getScreenBrightness();
        Log.d("slide", "percent is " + delta + "____" + (brightness));
        // Window brightness runs from 0 to 1. A system value of 128 with delta 0.25 gives about
        // 0.752, which is then clamped to the range 0.005 to 1.
        params.screenBrightness = brightness / (float) 255 + delta;
        if (params.screenBrightness > 1) {
            params.screenBrightness = 1;
        } else if (params.screenBrightness < 5.0f / 1000) {
            // 太黑了图标看不到
            params.screenBrightness = 5.0f / 1000;
        }
        getWindow().setAttributes(params);
        // The bar has 15 steps. 0.752 becomes 11, and full brightness becomes 15.
        setBrightnessBar((int) (params.screenBrightness * 15), 15);
    }

    /**
     * 设置亮度调节控件百分比
     *
     */
    protected abstract void setBrightnessBar(int progress, int max);

    /**
     * surface创建回调
     *
     * @param holder
     */
    protected abstract void onSurfaceCreated(SurfaceHolder holder);

    /**
     * surface尺寸发生变化回调
     *
     * @param holder
     * @param format
     * @param width
     * @param height
     */
    protected abstract void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

    /**
     * 触摸结束相关业务逻辑在此处处理
     *
     * @param touchMode
     */
    protected abstract void onTouchActionEnd(TouchMode touchMode);

    /**
     * 隐藏控制条，并延迟显示进度条
     */
    protected void hideControls() {
        // Returns when there is no player, when the controls are already hidden, or when the
        // player reports that they should stay shown.
        if (player == null || !controlsVisible || player.shouldKeepControlsShown()) {
            return;
        }
        controlsVisible = false;
        PlayerOverlay plyOverlay = controlBar;
        if (plyOverlay != null) {
            controlBar.hide();
            try {
                // The navigation bar is hidden only when not locked. A failure is logged and the
                // rest of the hide still runs.
                if (!locked)
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } catch (Exception e) {
                Logger.error(tag, e.toString());
            }
        }
        if (!keepControls && controlsView != null) {
            controlsView.setVisibility(View.GONE);
        }
        if (seekBar != null && !locked) {
            // Replacing any pending message keeps one delayed show, so seekBar appears 500 ms
            // after the latest hide.
            uiHandler.removeMessages(131077);
            uiHandler.sendEmptyMessageDelayed(131077, 500);
        }
    }

    /**
     * 调整声音的等级
     *
     * @param delta - (-1.00~1.00)
     */
    public void adjustVolume(float delta) {
        if (audioManager == null) {
            // AudioManager and the maximum music volume are looked up once, on first use.
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        }

        if (initialVolume == -1) {
            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (initialVolume < 0) {
                initialVolume = 0;
            }
        }

        // The cast truncates toward zero. With a maximum of 15 and a baseline of 6, delta 0.4
        // gives 12, while delta -0.5 gives 6 - 7 = -1, which is clamped to 0.
        int newVolume = initialVolume + (int) (delta * maxVolume);
        if (newVolume > maxVolume) {
            newVolume = maxVolume;
        } else if (newVolume < 0) {
            newVolume = 0;
        }
        // Flags 0 change the volume without showing the system volume panel or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
        setVolumeBar(newVolume, maxVolume);
    }

    /**
     * 设置音量控制条百分比
     *
     */
    protected abstract void setVolumeBar(int progress, int max);

    /**
     * surface即将被销毁前回调
     *
     * @param holder
     */
    protected abstract void onSurfaceDestroyed(SurfaceHolder holder);

    /**
     * 显示控制条，10秒后自动隐藏
     */
    protected void showControls() {
        if (player == null || controlsVisible) {
            return;
        }
        controlsVisible = true;
        if (controlBar != null) {
            controlBar.show();
        }
        if (controlsView != null && !locked) {
            controlsView.setVisibility(View.VISIBLE);
        }
        if (seekBar != null) {
            seekBar.setVisibility(View.GONE);
        }
        // Replacing any pending hide keeps the controls up for ten seconds after the latest show.
        uiHandler.removeMessages(131072);
        uiHandler.sendEmptyMessageDelayed(131072, 10000);
    }

    /**
     * 手势快进调节业务逻辑在此处回调处理
     *
     * @param deltaX 根据当前触摸点计算出的进度增量值
     */
    protected abstract void onSeekProgress(float deltaX);

    /**
     * 关闭弹出框
     */
    protected void dismissDialog() {
        // dialog is not cleared, so onPause and onDestroy may both dismiss the same instance.
        if (dialog != null) {
            dialog.dismiss();

            dialog.cancel();
        }

    }

    /**
     * 网络状态回调
     */
    protected abstract void onNetworkConnected();

    /**
     * 网络状态回调
     */
    protected abstract void onNetworkDisconnected();

    /**
     * 耳机插入事件回调在此处动作
     */
    protected abstract void onHeadPhoneIn();

    /**
     * 耳机拔出事件回调在此处动作
     */
    protected abstract void onHeadPhoneOut();

    /**
     * Called from touchListener when exactly two taps land within the 500 ms window.
     */
    protected abstract void onDoubleTap();

    /**
     * 设备配置（如朝向）变化回调
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info(tag, newConfig.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterHeadPhoneReceiver();
        unregisterNetReceiver();
        releaseWakeLock();
        dismissDialog();
        // Automatic mode is restored only when this screen was allowed to switch to manual.
        if (manualBrightness) {
            setAutoBrightness(activity);
        }

        if (listenerHolder != null) {
            listenerHolder.setListener(null);
            listenerHolder = null;
        }
        if (orientationController != null) {
            orientationController.disable();
        }

        // 播放器
        if (player != null) {
            // stop runs before release. Once the field is cleared, showControls and hideControls
            // return early.
            player.stop();
            player.release();
            player = null;
        }
        // Dropping all queued messages and pending tap checks keeps hide timers and delayed taps
        // from running after the player is released.
        if (uiHandler != null)
            uiHandler.removeCallbacksAndMessages(null);
        uiHandler = null;
        player = null;
        telephonyManager = null;
        keyguardLock = null;
        headPhoneReceiver = null;

    }

    @Override
    protected void onPause() {
        // The wake lock is held only between onResume and onPause.
        super.onPause();
        dismissDialog();
        releaseWakeLock();
    }

    @Override
    protected void onResume() {
        super.onResume();

        acquireWakeLock();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info(tag, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    protected int touchCode = 1;

    /**
     * Names the gesture the current touch belongs to. touchListener assigns None, SpeedTouch,
     * BrightTouch or VolumeTouch and hands the value to onTouchActionEnd.
     */
    public enum TouchMode {
        Pause(4),
        None(0),
        VolumeTouch(1),
        BrightTouch(2),
        SpeedTouch(3);

        private int code;

        private TouchMode(int code) {
            this.code = code;
        }
    }
}
