package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress (of a download): a grey ring, the secondary progress as a light arc over it and
 * the main progress as a solid arc, both clockwise from the top, out of {@link #maxProgress}.
 */
public class CircleProgress extends View {

    int maxProgress = 100;
    private int mainProgress;
    private int subProgress;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeWidth = 2 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
    }

    /** Main progress, clamped to 0..max. */
    public void setMainProgress(int progress) {
        mainProgress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    /** Secondary progress, clamped to 0..max. */
    public void setSubProgress(int progress) {
        subProgress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float inset = strokeWidth / 2;
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        oval.set(left, top, left + size - strokeWidth, top + size - strokeWidth);
        paint.setColor(Color.rgb(221, 221, 221));
        canvas.drawArc(oval, 0, 360, false, paint);
        if (maxProgress > 0) {
            paint.setColor(Color.rgb(170, 210, 245));
            canvas.drawArc(oval, -90, 360f * subProgress / maxProgress, false, paint);
            paint.setColor(Color.rgb(36, 140, 230));
            canvas.drawArc(oval, -90, 360f * mainProgress / maxProgress, false, paint);
        }
    }

    /**
     * Moves the main progress up by one every interval until the maximum, through
     * {@link CircleProgressHandler} (message 16).
     */
    class ProgressAnimator {
        final CircleProgress circleProgress = CircleProgress.this;
        final CircleProgressHandler handler = new CircleProgressHandler(this, CircleProgress.this);
        boolean isRunning;
        float progress;
        long lastUpdateTime;
        private long interval = 50;

        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (isRunning) {
                    handler.sendEmptyMessage(16);
                    handler.postDelayed(this, interval);
                }
            }
        };

        void start(float from, long interval) {
            this.progress = from;
            this.interval = interval;
            this.isRunning = true;
            handler.removeCallbacks(tick);
            handler.post(tick);
        }

        void stop() {
            isRunning = false;
            handler.removeCallbacks(tick);
        }
    }
}
