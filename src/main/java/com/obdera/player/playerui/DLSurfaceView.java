/*
 * A SurfaceView that turns touches on the video surface into player control events and brightness
 * or volume changes. Each constructor calls setOnTouch, which requires an AppCompatActivity
 * context, installs touchListener, caches the music-stream AudioManager and creates a
 * TouchGestureHelper with this view as its adjust listener. touchListener feeds each event to the
 * helper, then classifies presses, releases and moves into taps, double taps and horizontal seeks,
 * which are reported as integer codes or scroll fractions to the PlayerControlListener. The
 * helper's onAdjust callbacks change window brightness (which 2) or volume (which 3) and show the
 * value on DLBrightView, so setBrightView must be called before those callbacks arrive.
 */
package com.obdera.player.playerui;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.obdera.player.config.PlayerConfig;
import com.obdera.player.listener.PlayerControlListener;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.player.utils.TouchGestureHelper;

import java.util.IllegalFormatFlagsException;

public class DLSurfaceView extends SurfaceView implements
        TouchGestureHelper.OnGestureAdjustListener {

    public final String TAG = DLSurfaceView.class.getSimpleName();

    private ContentResolver contentResolver;
    private DLBrightView brightView; // 亮度
    private AppCompatActivity activity;
    private AudioManager audioManager; // 音量控制器
    private int maxVolume; // 最大音量
    /**
     * Music volume captured in onAdjustStart(3); scroll volume is computed as this value plus an
     * offset, so progress there is the total change since the gesture began.
     */
    private int startVolume;

    private PlayerControlListener surfaceTouchListener;

    private TouchGestureHelper touchHelper;

    public DLSurfaceView(Context context) {
        super(context);
        setOnTouch(context);
    }

    public DLSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouch(context);
    }

    public DLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouch(context);
    }

    /** 设置触摸回调监听器 */
    public void setSurfaceTouchLisener(PlayerControlListener l) {
        this.surfaceTouchListener = l;
    }

    /** 设置亮度布局实例 */
    public void setBrightView(DLBrightView brightView) {
        this.brightView = brightView;
    }


    /**
     * Sliding window of the last two ACTION_DOWN times: index 0 holds the previous press and index
     * 1 the latest.
     */
    private long[] tapTimes = new long[2]; // 用来存放手指触摸屏幕时顺序成功的两个点击事件的时间

    public View.OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent ev) {

            // Screen size is read on every event; width normalises the horizontal scroll fraction
            // and height bounds the area where seeking starts.
            final int screenWidth = activity.getResources()
                    .getDisplayMetrics().widthPixels;
            final int screenHeight = activity.getResources()
                    .getDisplayMetrics().heightPixels;

            // The helper gets every event before the disabled check and the switch, so it is fed
            // even when the rest of this listener ignores the event.
            touchHelper.handleTouchEvent(view, ev);

            // While disabled, the only possible report is code 5 when there is no network, and the
            // event is still consumed by returning true.
            if (touchDisabled) {// 检测网络
                if (!NetworkUtil.isNetworkAvailable(activity)) {// 无网络提示
                    notifyListener(5);
                }
                return true;
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 每次按下重置是否滑动屏幕
                    moved = false;
                    // 每次按下时重置值
                    horizontalScrolling = false;
                    downX = ev.getX();
                    downY = ev.getY();

                    // Shift the window left and append the new time, e.g. {1000, 1200} becomes
                    // {1200, 1400}; before any press slot 0 is 0, so the first press compares
                    // against boot time and counts as a single tap.
                    long[] nMatches = tapTimes;
                    System.arraycopy(nMatches, 1, nMatches, 0, nMatches.length - 1);
                    nMatches[nMatches.length - 1] = SystemClock.uptimeMillis();// 值是自从系统启动以来的毫秒数

                    // With {1200, 1400} the gap is 200 ms, so code 2 is sent; because moved was
                    // just reset, each press reports exactly one of code 2 or 1, and the first
                    // press of a double tap has already reported 1.
                    if (nMatches[nMatches.length - 1] - nMatches[0] < 300) {// 如果两次按下的时间间隔小于300ms
                        Log.d(TAG, "双击");
                        // 如果没有滑动屏幕，通知双击
                        if (!moved) {
                            notifyListener(2);
                        }
                    } else if (!moved) {// 没有滑动，通知单击
                        notifyListener(1);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    // 手指离开屏幕
                    handler.removeMessages(1);
                    adjusting = false;
                    if (brightView != null) {// 手指离开屏幕时隐藏亮度、音量显示栏
                        brightView.getBarBright().setVisibility(View.GONE);
                    }

                    // 抬起位置与按下位置相差不到5个像素，不算是移动过
                    boolean x = Math.abs(downX - ev.getX()) < 5;
                    boolean y = Math.abs(downY - ev.getY()) < 5;
                    if (x && y) {
                        moved = false;
                    }

                    // 通知手指抬起
                    if (!horizontalScrolling) {
                        notifyListener(8);
                    } else {
                        horizontalScrolling = false;
                        notifyListener(8);
                    }

                    horizontalScrolling = false;
                    verticalScrolling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 手指移动，改变进度
                    float mX = ev.getX() - downX;
                    // Inverted so mY is positive when the finger moves up, since screen y grows
                    // downward.
                    float mY = downY - ev.getY();
                    float absMx = Math.abs(mX);
                    float absMy = Math.abs(mY);

                    if (absMx > absMy) {// x轴移动的距离较多
                        moved = true;

                        // Seeking needs the press to start in the top two thirds of the height, no
                        // vertical scroll in this gesture and more than 20 px of x travel; e.g. on
                        // a 1080x1920 screen a press at y 1000 (< 1280) dragged 270 px right
                        // reports 0.25.
                        if (Math.abs(downY) < (screenHeight * 2.0 / 3.0) && !verticalScrolling
                                && absMx > 20) {
                            // 屏幕上方2/3的区域支持滑动
                            horizontalScrolling = true;
                            if (surfaceTouchListener != null) {
                                surfaceTouchListener.onHorizontalScroll(mX / screenWidth);
                            }
                        }
                    } else if (absMx < absMy && !horizontalScrolling && absMy > 30) {
                        Log.d(TAG, absMy + "Y --- X" + absMx);
                        verticalScrolling = true;
                        moved = true;
                    }
                // ACTION_MOVE falls through to default, which only breaks.
                default:
                    break;
            }
            return true;
        }
    };

    public boolean touchDisabled = false;
    /**
     * These axis locks are set during moves and cleared on ACTION_DOWN and ACTION_UP, so one
     * gesture drives at most one axis.
     */
    protected boolean horizontalScrolling = false;
    protected boolean verticalScrolling = false;
    protected float downX = 0;
    protected float downY = 0;
    private boolean adjusting = false;
    private boolean moved = false;

    public void setOnTouch(Context context) {
        if (!(context instanceof AppCompatActivity)) {
            // Any non-AppCompatActivity context, including one passed during layout inflation,
            // makes construction throw.
            throw new IllegalFormatFlagsException("请继承 AppCompatActivity");
        }
        this.activity = (AppCompatActivity) context;
        setOnTouchListener(touchListener);

        // 音量控制器
        audioManager = (AudioManager) activity
                .getSystemService(Context.AUDIO_SERVICE);
        // maxVolume is cached once here and used as the denominator of the displayed volume.
        maxVolume = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
        contentResolver = activity.getContentResolver();

        touchHelper=new TouchGestureHelper(this);
    }

    /**
     * 按一档增减音量
     *
     * @param which VOLUME_ADD VOLUME_SUB
     */
    private void adjustVolumeByKey(String which) {

        // Fetches the service again if audioManager is null.
        if (audioManager == null) {
            audioManager = (AudioManager) activity
                    .getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 获取系统最大音量
        }
        int currentVolume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC); // 获取当前值
        // Any other string leaves the volume unchanged, but it is still written back and
        // displayed.
        if ("VOLUME_ADD".equals(which)) {
            currentVolume++;
        } else if ("VOLUME_SUB".equals(which)) {
            currentVolume--;
        }

        // Clamp to the range 0 to maxVolume, so repeated key steps stop at either end.
        if (currentVolume < 0) {
            currentVolume = 0;
        }
        if (currentVolume > maxVolume) {
            currentVolume = maxVolume;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume,
                0);
        // Requires brightView to have been set.
        brightView.setType("音量");
        brightView.setTvNum(audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC) + "/" + maxVolume);
        brightView.setBarVisible(true);
    }

     // 通知播放控制器状态回调
     private void notifyListener(int state) {
         // Codes sent from this view: 1 single tap, 2 double tap, 5 no network while disabled, 8
         // finger up.
         if (surfaceTouchListener != null) {
             surfaceTouchListener.onTouchAction(state);
         }
     }

     @Override
     public void onAdjustStart(int which) {

         // Brightness needs no snapshot because its stored value is updated on every step, while
         // volume keeps its starting level.
         switch (which) {
             case 2:
                 break;
             case 3:
                 if (audioManager != null) {
                     startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                 }
                 break;
         }

     }

     /**
      * 实时调节亮度或音量
      *
      * @param which
      * @param progress
      */
     @Override
     public void onAdjustProgress(int which, float progress) {
         // Both are called; each acts only for its own which value, so one call changes at most
         // one setting.
         adjustBrightness(which, progress);
         adjustVolumeByScroll(which, progress);
     }

     @Override
     public void onAdjustEnd(int which, float progress) {
     }

    /**
     * 亮度调节
     */
    private void adjustBrightness(int which, float progress) {
        float floatNum = 0.0f;

        if (which == 2) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            floatNum = 1.0f;
            // New brightness is the stored value plus progress, clamped to 0..1 and stored back,
            // so each call adds to the last; e.g. 0.5 + 0.1 = 0.6 shows (int)(0.6*15) = 9, i.e.
            // "9/15".
            lp.screenBrightness = PlayerConfig.getInstance().getBrightness() + progress;
            lp.screenBrightness = lp.screenBrightness < 0 ? 0.0f : lp.screenBrightness;
            lp.screenBrightness = lp.screenBrightness > 1.0f ? floatNum : lp.screenBrightness;
            PlayerConfig.getInstance().setBrightness(lp.screenBrightness);
            activity.getWindow().setAttributes(lp);
            brightView.setType("亮度");
            brightView.setTvNum((int) (lp.screenBrightness * 15) + "/15");
            brightView.setBarVisible(true);
        }
    }

    /**
     * 滑动改变声音大小
     */
    private void adjustVolumeByScroll(int which, float turnBrightnessStep) {

        if (which == 3) {
            int maxVoice = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The cast truncates toward zero: progress 0.25 with max 15 gives 3.75 → 3, and
            // startVolume 7 becomes 10; progress -0.1 gives -1.
            int delta = (int) (turnBrightnessStep * maxVoice);

            int volume = startVolume + delta;

            if (volume < 0) {
                volume = 0;
            }
            if (volume > maxVoice) {
                volume = maxVoice;
            }

            // Flags 0 set the volume without showing the system volume UI or playing a sound.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);

            brightView.setType("音量");
            // Shows the volume read back from the AudioManager over the cached maximum.
            brightView.setTvNum(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC) + "/" + maxVolume);
            brightView.setBarVisible(true);

        }
    }

    // 连续按档调节音量
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message posts its successor before adjusting, so up steps repeat every 100 ms
            // and down steps every 200 ms until ACTION_UP removes what 1 messages.
            if ("VOLUME_ADD".equals(msg.obj)) {
                Message hmsg = Message.obtain();
                hmsg.what = 1;
                hmsg.obj = "VOLUME_ADD";
                handler.sendMessageDelayed(hmsg, 100);
                adjustVolumeByKey("VOLUME_ADD");
            } else if ("VOLUME_SUB".equals(msg.obj)) {
                Message hmsg = Message.obtain();
                hmsg.what = 1;
                hmsg.obj = "VOLUME_SUB";
                handler.sendMessageDelayed(hmsg, 200);
                adjustVolumeByKey("VOLUME_SUB");
            }
        }
    };

}
