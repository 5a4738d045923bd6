/*
 * Base Activity for video player screens; subclasses supply the player, the views and the
 * reactions through abstract callbacks. onCreate runs a fixed sequence: window flags, initIntent,
 * a fresh PlayerViews, initViews, initPlayer, initData, then bindControls, the clock, the
 * device-state monitor, the brightness-mode check and the battery receiver. Swipes on the surface
 * view become speed, brightness or volume changes, and taps toggle the control bars, which a
 * Handler hides again after a delay. A wake lock is held between onResume and onPause, and
 * onDestroy tears down every listener, timer and the player.
 */
package com.obdera.accmobile.player.baseplayer.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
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
import android.widget.SeekBar;

import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.obdera.accmobile.player.baseplayer.type.ControlEvent;
import com.obdera.accmobile.player.baseplayer.type.SystemEvent;
import com.obdera.accmobile.player.baseplayer.type.TouchMode;
import com.obdera.accmobile.player.baseplayer.holder.PlayerViews;
import com.obdera.accmobile.player.baseplayer.monitor.DeviceStateMonitor;
import com.obdera.accmobile.player.baseplayer.recevier.BatteryReceiver;
import com.obdera.accmobile.player.listener.PlayerEventListener;
import com.obdera.baseplayer.BasePlayer;
import com.obdera.baseplayer.widget.PlayerOverlay;
import com.obdera.baseplayer.listener.PlayerLifecycleListener;
import com.obdera.framework.log.Logger;
import com.obdera.framework.util.ConfigManager;

import java.util.Calendar;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类说明：
 * 播放器页面基类
 */
public abstract class BasePlayerActivity extends Activity implements
        SurfaceHolder.Callback {

    /**
     * 内容解析者
     */
    ContentResolver contentResolver;
    /**
     * 激活的播放器Activity的实例引用
     */
    protected Activity activity;
    /**
     * Filled lazily on the first adjustVolume call.
     */
    protected AudioManager audioManager;
    protected int maxVolume;
    protected BasePlayer player;
    protected boolean enableSeekGesture = true;
    private String logTag = "BasePlayerActivity";
    /**
     * Starts true, so the first tap hides the controls.
     */
    protected boolean controlsVisible = true;
    public PlayerViews views;
    protected PlayerOverlay overlay;
    /**
     * Reset to None on each ACTION_DOWN, set by whichever gesture a move claims, and passed to
     * onTouchStateChanged on ACTION_UP.
     */
    private TouchMode touchState;
    /**
     * Together with verticalSwipe, locks a gesture to the first direction it claims, so a
     * horizontal seek cannot turn into a volume change mid-swipe; both reset on ACTION_UP.
     */
    protected boolean horizontalSwipe = false;
    private BatteryReceiver br;
    /**
     * 屏幕唤醒锁
     */
    protected PowerManager.WakeLock wl;
    /**
     * Writing the system setting can throw, for instance without write-settings permission; the
     * exception is printed and the mode stays unchanged.
     */
    public static void setManualBrightnessMode(Activity context) {
        try{
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Returns false when the setting cannot be read, so a failure is treated as manual mode.
     */
    public static boolean isAutoBrightnessMode(ContentResolver cr) {
        boolean autoBrightness = false;
        try {
            autoBrightness = Settings.System.getInt(cr,Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return autoBrightness;
    }
    public static void setAutoBrightnessMode(Activity context) {
        try{
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    protected TelephonyManager tm;
    private DeviceStateMonitor dm;
    /**
     * -1 means not captured yet. The stream volume is read at the first volume move of each touch
     * gesture and reused as the base for the rest of that gesture.
     */
    protected int initialVolume = -1;
    /**
     * 键盘锁
     */
    protected KeyguardManager.KeyguardLock kl;
    /**
     * 该属性代表是否自动使用系统中的亮度
     */
    protected boolean autoBrightnessMode = false;
    /**
     * Position of the last ACTION_DOWN; every move delta in touchListener is measured from here,
     * not from the previous move.
     */
    protected float touchDownX = 0;
    protected float touchDownY = 0;
    protected boolean verticalSwipe = false;
    protected boolean enableVolumeGesture = true;
    protected boolean enableBrightnessGesture = true;
    protected boolean enableSpeedGesture = true;
    protected boolean enableProgressBar = true;
    protected boolean enableFullscreen = true;
    /**
     * 系统属性
     */
    protected Properties properties;
    /**
     * Every view in views is optional, and listeners are set only on those that are non-null, so
     * initViews must fill views before this runs. Both seek bars share one listener, and
     * initListeners runs last so subclasses can add or override listeners after the defaults.
     */
    protected void bindControls() {
        if (views.playButton != null) {
            views.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    onControlEvent(ControlEvent.PLAYBUTTON);
                }
            });
        }
        if (views.previousButton != null) {
            views.previousButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    onControlEvent(ControlEvent.PREVIOUSBUTTON);
                }
            });
        }
        if (views.nextButton != null) {
            views.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    onControlEvent(ControlEvent.NEXTBUTTON);
                }
            });
        }
        if (views.seekBar != null) {
            views.seekBar.setOnSeekBarChangeListener(seekBarListener);
        }
        if (views.bottomSeekBar != null) {
            views.bottomSeekBar.setOnSeekBarChangeListener(seekBarListener);

        }
        if (views.portraitBackButton != null) {
            views.portraitBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    onControlEvent(ControlEvent.PORTRAITBACKBUTTON);
                }
            });
        }

        if (views.speedButton != null) {
            views.speedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickTracker.onClick(v);
                    onControlEvent(ControlEvent.SPEEDBUTTON);
                }
            });
        }
        if (views.surfaceView != null) {
            views.surfaceHolder = views.surfaceView.getHolder();
            views.surfaceView.setOnTouchListener(touchListener);
            // Registers this Activity as the surface callback; it is abstract and does not define
            // the SurfaceHolder.Callback methods, so each concrete subclass must.
            views.surfaceHolder.addCallback(this);
        }
        // The overlay is created only when at least one bar exists; otherwise overlay stays null,
        // and show and hide skip it.
        if (views.topBar != null || views.bottomBar != null || views.sideBar != null) {
            overlay = new PlayerOverlay();
            overlay.attach(views.topBar, views.bottomBar, views.sideBar);
        }
        //初始化监听器
        initListeners();
    }
    /**
     * 调节音量
     *
     * @param percent
     */
    public void adjustVolume(float percent) {
        if (audioManager == null) {
            audioManager = (AudioManager) activity
                    .getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        // The base volume is read only once per gesture, because ACTION_DOWN resets it to -1, so
        // percent is the total change since the finger went down.
        if (initialVolume == -1) {
            initialVolume = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            if (initialVolume < 0) {
                initialVolume = 0;
            }
        }

        // Example with maxVolume 15 and base 6: percent 0.3 gives 6 + 4 = 10; percent -0.5 gives 6
        // - 7 = -1, clamped to 0.
        int toChangeVolume = initialVolume + (int) (percent * maxVolume);
        if (toChangeVolume > maxVolume) {
            toChangeVolume = maxVolume;
        } else if (toChangeVolume < 0) {
            toChangeVolume = 0;
        }
        // Flag 0 sets the volume without the system volume panel; onVolumeChanged lets the
        // subclass draw its own indicator.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, toChangeVolume,
                0);
        onVolumeChanged(toChangeVolume, maxVolume);
    }
    protected abstract void onVolumeChanged(int progress, int max);
    /**
     * Forwards every progress change, user-made or not, to the subclass; the fromUser flag tells
     * them apart. onStopTrackingTouch only records the interaction.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            ClickTracker.track(this,seekBar);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            onSeekProgressChanged(seekBar, progress, fromUser);
        }
    };
    /**
     * 进度条拖动改变时候调用
     * @param seekBar
     * @param progress
     * @param fromUser
     */
    protected abstract void onSeekProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser);
    /**
     * Turns the string events from DeviceStateMonitor into SystemEvent values for onSystemEvent;
     * unknown strings are ignored.
     */
    private PlayerEventListener systemEventListener = new PlayerEventListener() {
        @Override
        public void onScreenOpen() {
            onSystemEvent(SystemEvent.SCREENOPNE);
        }
        @Override
        public void onScreenLock() {
            onSystemEvent(SystemEvent.SCREENLOCK);
        }
        @Override
        public void onHomeKey() {
            onSystemEvent(SystemEvent.HONEKEY);
        }
        @Override
        public void onHomeMenu() {
            onSystemEvent(SystemEvent.HOMEMENU);
        }
        @Override
        public void onCallStateChanged(String type) {
            // Call state uses the same "pulg_in" and "pulg_out" strings as the headset events,
            // mapped here to CALLIN and CALLOFF.
            switch (type) {
                case "pulg_in":
                    //来电
                    onSystemEvent(SystemEvent.CALLIN);
                    break;
                case "pulg_out":
                    //挂电话
                    onSystemEvent(SystemEvent.CALLOFF);
                    break;
                default:
                    break;
            }
        }
        @Override
        public void onHeadsetStateChanged(String type) {
            //插拔耳机的广播
            switch (type) {
                case "pulg_in":
                    onSystemEvent(SystemEvent.PLUGIN);
                    break;
                case "pulg_out":
                    //拔出耳机
                    onSystemEvent(SystemEvent.PLUGOUT);
                    break;
                default:
                    break;
            }
        }
        @Override
        public void onNetworkStateChanged(String type) {
            //监听网络状态的变化
            switch (type) {
                case "detect_wifi":
                    onSystemEvent(SystemEvent.DETECTWIFI);
                    break;
                case "detect_4g":
                    onSystemEvent(SystemEvent.DETECT4G);
                    break;
                case "undetect":
                    onSystemEvent(SystemEvent.UNDETECT);
                    break;
                default:
                    break;
            }
        }
    };
    protected abstract void onSystemEvent(SystemEvent event);
    protected abstract void onControlEvent(ControlEvent event);
    private Timer timer1;
    private void registBatteryReceiver() {
        // Registered only when the layout has a battery view; otherwise br stays null and
        // unregistering is skipped.
        if (views.batteryView != null) {
            br = new BatteryReceiver(views.batteryView);
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // 注册BroadcastReceiver
            registerReceiver(br, intentFilter);
        }
    }
    private void unRegistBatteryReceiver() {
        if (br != null) {
            unregisterReceiver(br);
        }
        // Cleared so a second call does nothing.
        br = null;
    }
    private void acquireWakeLock() {
        Logger.log("", "屏幕唤醒打开");
        // Releases any lock still held before creating a new one, so repeated onResume calls never
        // stack acquisitions.
        if (wl != null) {
            wl.release();
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness; ON_AFTER_RELEASE
        // restarts the screen-off timeout when the lock is released.
        wl = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ON_AFTER_RELEASE), getLocalClassName());
        wl.acquire();
    }
    private void releaseWakeLock() {
        Logger.log("", "屏幕唤醒关闭");
        // Nulling the field makes extra calls, such as onPause followed by onDestroy, do nothing.
        if (wl != null) {
            wl.release();
            wl = null;
        }
    }
    private void startClock() {
        // Runs on a background timer thread every second. The text update is posted to timeText
        // because views may only be changed on the UI thread.
        timer1 = new Timer();
        final Calendar calendar = Calendar.getInstance();
        timer1.schedule(new TimerTask() {
            @Override
            public void run() {
                long millis = System.currentTimeMillis();
                calendar.setTimeInMillis(millis);
                views.timeText.post(new Runnable() {
                    @Override
                    public void run() {
                        // Pads minutes only: 9:05 shows as "9:05", and hours are never padded.
                        if (calendar.get(Calendar.MINUTE) < 10) {
                            views.timeText
                                    .setText(calendar.get(Calendar.HOUR_OF_DAY) + ":0"
                                            + calendar.get(Calendar.MINUTE));
                        } else {
                            views.timeText.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":"
                                    + calendar.get(Calendar.MINUTE));
                        }
                    }
                });
            }
        }, 0, 1000);
    }
    /**
     * Touch handling for the video surface, measured against the current display size on each
     * event. Returning true consumes every event so MOVE and UP keep arriving. While touchLocked
     * is set, gestures are ignored and only the lock button is shown.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            //获取手机的宽和高
            Display display = activity.getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();
            if (!touchLocked) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        touchState = TouchMode.None;
                        // Makes adjustVolume re-read the stream volume for this new gesture.
                        initialVolume = -1;
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 5 px of the down point on both axes counts as a tap and
                        // toggles the controls; the touch state is still reported.
                        if ((Math.abs(touchDownX - event.getX()) < 5) && (Math.abs(touchDownY - event.getY()) < 5)) {
                            horizontalSwipe = false;
                            toggleControls();
                        }
                        onTouchStateChanged(touchState);
                        horizontalSwipe = false;
                        verticalSwipe = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = event.getX() - touchDownX;
                        // Y is inverted so an upward swipe gives a positive value and raises
                        // brightness or volume.
                        float moveY = touchDownY - event.getY();
                        float absMoveX = Math.abs(moveX);
                        float absMoveY = Math.abs(moveY);
                        if (absMoveX > absMoveY) {
                            // A seek swipe must start in the top two thirds of the screen height
                            // (below 720 on a 1080-high display), move more than 20 px and not
                            // already be a vertical swipe.
                            if ((Math.abs(touchDownY) < 2 * screenHeight / 3.00)
                                    && !verticalSwipe && absMoveX > 20) {
                                horizontalSwipe = true;
                                if (enableSpeedGesture) {
                                    touchState = TouchMode.SpeedTouch;
                                    // The distance is passed as a fraction of screen width: 270 px
                                    // right on a 1080-wide screen gives 0.25, and leftward swipes
                                    // give negative values.
                                    onSpeedTouch(moveX / screenWidth);
                                }
                            }
                        } else if (absMoveX < absMoveY) {
                            //左侧调节亮度，右侧调节音量
                            if (!horizontalSwipe && absMoveY > 20) {
                                verticalSwipe = true;
                                // The down point, not the current one, picks the side: the left
                                // half adjusts brightness and the right half adjusts volume.
                                if (touchDownX < screenWidth / 2) {
                                    if (enableBrightnessGesture) {
                                        touchState = TouchMode.BrightTouch;
                                        adjustBrightness(moveY / screenHeight);
                                    }
                                } else {
                                    if (enableVolumeGesture) {
                                        touchState = TouchMode.VolumeTouch;
                                        adjustVolume(moveY / screenHeight);
                                    }
                                }
                            }
                            break;
                        }
                        break;
                }
            } else {
                if (views.lockButton != null) {
                    views.lockButton.setVisibility(View.VISIBLE);
                    //10秒后隐藏锁按钮
                    handler.removeMessages(131076);
                    handler.sendEmptyMessageDelayed(131076
                            , 10000L);
                }

            }

            return true;
        }
    };
    protected void toggleControls() {
        if (controlsVisible) {
            hideControls();
        } else {
            showControls();
        }
    }
    /**
     * 系统亮度
     */
    protected float initialBrightness = -1.0F;
    /**
     * 调节亮度
     *
     * @param percent
     */
    @SuppressWarnings("deprecation")
    public void adjustBrightness(float percent) {
        // If the system was in automatic mode at onCreate and still is, switches it to manual so
        // the window brightness applies; onDestroy switches it back.
        if (autoBrightnessMode) {
            if (isAutoBrightnessMode(contentResolver)) {
                setManualBrightnessMode(activity);
            }
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int sysBrightness = -1;
        try {
            // Re-read on every call, defaulting to 200 when unset. Only the window brightness
            // changes and the system setting does not, so the base stays the same through a
            // gesture and percent acts as a total offset.
            sysBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, 200);
            initialBrightness = sysBrightness;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("slide", "percent is " + percent + "____" + initialBrightness);
        // Example: system 200 and percent 0.2 give 0.784 + 0.2 = 0.984; percent 0.5 would give
        // 1.28, clamped to 1.
        lp.screenBrightness = (initialBrightness / 255f) + percent;
        if (lp.screenBrightness > 1) {
            lp.screenBrightness = 1;
        }
        // Kept just above zero because a negative window brightness means following the system
        // preference instead of a set level.
        if (lp.screenBrightness < 0.005) {
            lp.screenBrightness = (float) 0.005;
        }
        getWindow().setAttributes(lp);
        // Scales to a 0-15 range for the subclass indicator, so 0.984 reports 14.
        onBrightnessChanged((int) (lp.screenBrightness * 15),
                15);
    }
    /**
     * 亮度调节后回调
     * @param progress
     * @param max
     */
    protected abstract void onBrightnessChanged(int progress, int max);
    /**
     * 显示控制条
     */
    protected void showControls() {
        if (player != null) {
            // Acts only when a player exists and the controls are hidden. Any pending hide is
            // replaced, so the controls stay up a full 10 seconds from the latest show.
            if (!controlsVisible) {
                controlsVisible = true;
                if (overlay != null) {
                    overlay.show();
                }
                if (views.lockButton != null) {
                    views.lockButton.setVisibility(View.VISIBLE);
                }
                //10秒后隐藏控制条
                handler.removeMessages(131072);
                handler.sendEmptyMessageDelayed(131072, 10000L);
            }
        }

    }
    protected abstract void onSpeedTouch(float percent);
    /**
     * 是否锁死控制条显示
     */
    protected boolean keepControlsVisible = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.log(logTag, newConfig.toString());
    }
    /**
     * 隐藏控制条
     */
    protected void hideControls() {
        if (player != null) {
            if (controlsVisible) {
                // Hides only while playing and not buffering, so paused or stalled playback keeps
                // its controls; a scheduled hide that fires then leaves them visible.
                if (player.isPlaying() && !player.isBuffering()) {
                    controlsVisible = false;
                    if (overlay != null) {
                        overlay.hide();
                    }
                    // keepControlsVisible keeps the lock button on screen while the bars hide.
                    if (!keepControlsVisible) {
                        if (views.lockButton != null) {
                            views.lockButton.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
    /**
     * 屏幕方向
     */
    protected int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * 是否上锁
     */
    protected boolean touchLocked = false;
    /**
     * 子类初始化操作
     */
    protected abstract void initPlayer();
    protected abstract void initData();
    protected abstract void initViews();
    protected abstract void initIntent();
    protected abstract void pausePlayback();
    protected abstract void onTouchStateChanged(TouchMode state);
    protected abstract void initListeners();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The init callbacks run in the order written. PlayerViews exists before initViews fills
        // it, and bindControls reads the filled views, so subclasses must populate views in
        // initViews, not later.
        super.onCreate(savedInstanceState);

        Logger.log(logTag, "onCreate");
        //保持屏幕常亮
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //当前播放器激活的Activity
        activity = this;
        //初始化Intent
        initIntent();
        //全屏，隐藏通知栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //获取系统属性
        properties = ConfigManager.getInstance().getProperties();
        //初始化当前播放器界面所要需要到的控件
        views = new PlayerViews();
        //初始化view
        initViews();
        //初始化播放器
        initPlayer();
        //初始化数据
        initData();
        //绑定事件
        bindControls();
        if (views.timeText != null) {
            //开启时钟
            startClock();
        }
        //初始化系统监听器
        dm = new DeviceStateMonitor(this, systemEventListener);
        dm.start();

        // Read after bindControls; touch events that use it cannot arrive before onCreate returns.
        contentResolver = activity.getContentResolver();
        //判断当前屏幕是否是自动亮度
        autoBrightnessMode = isAutoBrightnessMode(contentResolver);
        //注册电池广播改变监听器
        registBatteryReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册系统事件监听器
        dm.stop();
        //释放屏幕唤醒锁
        releaseWakeLock();
        //暂停播放
        pausePlayback();

        // Puts the system back to automatic brightness only if it was automatic when this Activity
        // was created.
        if (autoBrightnessMode) {
            //设置为自动亮度
            setAutoBrightnessMode(activity);
        }
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy();
        }
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (handler != null) {
            // A null token removes every pending message, including scheduled hides, before the
            // handler is dropped.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        player = null;
        tm = null;
        kl = null;

        unRegistBatteryReceiver();
        if (timer1 != null) {
            // Cancelling stops the clock thread, which would otherwise keep posting to timeText.
            timer1.cancel();
            timer1 = null;
        }
    }

    /**
     * Not set in this class; when something has set it, it is told about onDestroy.
     */
    PlayerLifecycleListener lifecycleListener;
    /**
     * Delayed messages hide the UI: 131072 hides the control bars and 131076 hides only the lock
     * button, unless keepControlsVisible is set.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 131072:
                    //隐藏控制条
                    hideControls();
                    break;
                case 131076:
                    //隐藏锁按钮
                    if (!keepControlsVisible) {
                        if (views.lockButton != null) {
                            views.lockButton.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onPause() {
        // Playback pauses and the wake lock is released whenever the Activity leaves the
        // foreground; onResume takes the lock again but does not restart playback.
        super.onPause();
        //暂停播放
        pausePlayback();
        //释放屏幕唤醒锁
        releaseWakeLock();
    }
    protected boolean paused = false;
    @Override
    protected void onResume() {
        super.onResume();
        //播放器触发唤醒锁
        acquireWakeLock();
    }
    @Override
    protected void onStart() {
        super.onStart();
        Logger.log(logTag, "onStart");
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
}
