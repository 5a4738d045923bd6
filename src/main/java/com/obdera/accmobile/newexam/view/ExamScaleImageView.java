/*
 * A WebView with its own zoom support turned off that tells an optional listener about possible
 * scale changes: on every finger lift and before each zoomIn or zoomOut call. It also keeps a
 * Handler set from outside and returns it from getHandler.
 */
package com.obdera.accmobile.newexam.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ExamScaleImageView extends WebView {
    private Handler handler;
    private OnScaleChangedListener scaleListener;
    private long touchDownTime = 0;
    private long touchUpTime = 0;

    public interface OnScaleChangedListener {
        void onScaleChanged();
    }

    public ExamScaleImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Each constructor applies the same settings: no saved form data or passwords, no zoom,
        // and pages loaded in overview mode.
        WebSettings settings = getSettings();
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
    }

    public ExamScaleImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        WebSettings settings = getSettings();
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
    }

    public ExamScaleImageView(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
    }

    @Override
    public Handler getHandler() {
        return this.handler;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Each finger lift counts as a possible scale change.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.scaleListener != null) {
            this.scaleListener.onScaleChanged();
        }
        // The listener fires before the WebView handles the event. True is always returned, so
        // this view keeps receiving the rest of each gesture.
        super.onTouchEvent(motionEvent);
        return true;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setScaleChangedListener(OnScaleChangedListener onScaleChangedListener) {
        this.scaleListener = onScaleChangedListener;
    }

    @Override
    public boolean zoomIn() {
        // The listener is told before the zoom is attempted, so it fires even when zoomIn then
        // returns false.
        if (this.scaleListener != null) {
            this.scaleListener.onScaleChanged();
        }
        return super.zoomIn();
    }

    @Override
    public boolean zoomOut() {
        if (this.scaleListener != null) {
            this.scaleListener.onScaleChanged();
        }
        return super.zoomOut();
    }
}
