/*
 * A WebView used to show a zoomable image: all three constructors turn off form and password
 * saving and the built-in zoom support, and enable overview mode. An optional ScaleChangedListener
 * is told whenever a touch ends or zoomIn or zoomOut is called.
 */
package com.obdera.accmobile.exam.newexam.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 可放大缩小的图片
 */

public class ExamScaleImageView extends WebView {
    private ScaleChangedListener scaleChangedListener;
    private Handler handler;
    private long lastTapTime = 0L;
    private long prevTapTime = 0L;
    public ExamScaleImageView(Context context,
                              AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WebSettings webSetting;
        webSetting = this.getSettings();
        webSetting.setSaveFormData(false);
        webSetting.setSavePassword(false);
        // Built-in zoom support is turned off in every constructor, so zoomIn and zoomOut are the
        // paths through this class that call the listener besides touch.
        webSetting.setSupportZoom(false);
        webSetting.setLoadWithOverviewMode(true);

    }

    public ExamScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        WebSettings webSetting;
        webSetting = this.getSettings();
        webSetting.setSaveFormData(false);
        webSetting.setSavePassword(false);
        webSetting.setSupportZoom(false);
        webSetting.setLoadWithOverviewMode(true);
    }




    public ExamScaleImageView(Context context) {
        super(context);

        /* 加载设置 */
        WebSettings webSetting;
        webSetting = this.getSettings();
        webSetting.setSaveFormData(false);
        webSetting.setSavePassword(false);
        webSetting.setSupportZoom(false);
        webSetting.setLoadWithOverviewMode(true);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // The listener fires on every ACTION_UP, including plain taps, so it should re-read the
        // scale rather than assume it changed.
        if (action == MotionEvent.ACTION_UP) {
            if (scaleChangedListener != null)
                scaleChangedListener.onScaleChanged();
        }
        super.onTouchEvent(event);
        // The event is always reported as consumed, whatever the superclass returned.
        return true;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * 设置缩放的监听
     */
    public void setScaleChangedListener(ScaleChangedListener scaleChangedListener) {
        this.scaleChangedListener = scaleChangedListener;
    }

    /*
     * 放大
     */
    @Override
    public boolean zoomIn() {
        // The listener runs before the superclass zooms, so a scale read inside it still sees the
        // old value.
        if (scaleChangedListener != null)
            scaleChangedListener.onScaleChanged();
        return super.zoomIn();
    }


    /*
     * 缩小
     */
    @Override
    public boolean zoomOut() {
        if (scaleChangedListener != null)
            scaleChangedListener.onScaleChanged();
        return super.zoomOut();
    }

    /**
     * 缩放监听
     *
     */
    public interface ScaleChangedListener {
        void onScaleChanged();
    }
}
