/*
 * Floating playback bar meant to sit in its own window. It inflates a layout with play, close,
 * loading and bar-tab images, and forwards taps on them to one listener as type codes 1, 2 and 3.
 * Callers switch its look with showLoading, showPlaying and showPaused. Dragging moves the whole
 * window through the WindowManager using the LayoutParams given to setParams, so setParams must be
 * called before the first drag.
 */
package com.obdera.accmobile.musicplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.ClickTracker;
import com.telnofen.questionlibray.common.helper.AnimationUtil;

/**
 * 悬浮播放条布局view
 *
 */

public class MusicFloatLayout extends FrameLayout {
    private final WindowManager windowManager;
    /**
     * This must be the same object the window was added with, because updateViewLayout needs it;
     * it stays null until setParams is called.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * Touch point inside the view at ACTION_DOWN. Subtracting it from the raw screen point keeps
     * the finger on the same spot of the bar while dragging.
     */
    private float downX, downY;

    /**
     * Press and release times in milliseconds, compared on ACTION_UP to decide whether the touch
     * was short enough to count as a click.
     */
    private long downTime, upTime;

    public ImageView playButton, closeButton;
    private ImageView loadingView, playTabButton;

    private boolean isClick;

    private FloatViewClickListener clickListener;

    private Context context;//上下文

    /**
     * 播放状态
     */
    private boolean isPlaying = false;

    public MusicFloatLayout(Context context) {
        this(context, null);
        this.context = context;
    }

    public MusicFloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater.from(context).inflate(R.layout.music_float_view, this);

        playButton = (ImageView) findViewById(R.id.iv_play);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        loadingView = (ImageView) findViewById(R.id.pb_audio_loading);
        playTabButton = (ImageView) findViewById(R.id.iv_play_tab);

        // The loading animation starts at construction; showPlaying clears it.
        AnimationUtil.startLoadingAnimation(context, loadingView);

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (clickListener != null) {
                    // Type 2 is the play/pause button. The bar only reports the tap, and the
                    // listener decides whether to play or pause.
                    clickListener.onClick(2);
                }
            }
        });

        playTabButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (clickListener != null) {
                    clickListener.onClick(1);
                }
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                if (clickListener != null) {
                    // Type 3 is the close button, which showPaused shows and showPlaying hides.
                    clickListener.onClick(3);
                }
            }
        });
    }


    /**
     * 加载中
     */
    public void showLoading() {
        // The spinner is restarted because showPlaying cleared its animation. The play icon and
        // close button are left as they were.
        loadingView.setVisibility(VISIBLE);
        AnimationUtil.startLoadingAnimation(getContext(), loadingView);
        playTabButton.setVisibility(GONE);
        isPlaying = false;
    }

    /**
     * 展示播放状态
     */
    public void showPlaying() {
        isPlaying = true;
        loadingView.setVisibility(GONE);
        loadingView.clearAnimation();
        playTabButton.setVisibility(VISIBLE);
        playButton.setImageResource(R.drawable.yp_xf_btn_zt);
        closeButton.setVisibility(GONE);
    }

    /**
     * 展示暂停状态
     */
    public void showPaused() {
        isPlaying = false;
        playTabButton.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        playButton.setImageResource(R.drawable.yp_xf_btn_bf);
        closeButton.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isMove = false;
        int moveX = (int) event.getRawX();
        int moveY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();

                // Both axes must move more than 3 px from the press point before the window
                // follows. Example: a press at (30, 20) inside the bar with the finger at raw
                // (500, 800) puts the window at x 470, y 780.
                if (Math.abs(downX - x) > 3 && Math.abs(downY - y) > 3) {
                    layoutParams.x = (int) (moveX - downX);
                    layoutParams.y = (int) (moveY - downY);
                    windowManager.updateViewLayout(this, layoutParams);
                    // A drag step returns false, and every other action returns true.
                    return isMove;
                }
                //更新x y坐标
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();
                // A press held 100 ms or less counts as a click: 80 ms sets isClick true, and 150
                // ms sets it false.
                if (upTime - downTime > 100) {
                    isClick = false;
                } else {
                    isClick = true;
                }

                break;
        }
        return true;
    }


    /**
     * 设置floatView 的点击事件
     *
     * @param clickListener
     */
    public void setFloatViewClickCallback(FloatViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface FloatViewClickListener {
        /**
         * 点击事件
         *
         * @param type 1:点击播放条 2:点击播放/暂停按钮 3:点击关闭按钮
         */
        void onClick(int type);
    }

    /**
     * 暴露设置的windowManager的参数
     *
     * @param params
     */
    public void setParams(WindowManager.LayoutParams params) {
        // The drag code writes x and y into this object and hands it back to the WindowManager.
        layoutParams = params;
    }

}
