package com.obdera.accmobile.musicplayer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Play position of the audio player. While the track loads ({@link #setLoading(boolean)}) a
 * turning arc circles the thumb and the bar takes no touches.
 */
public class MusicLoadingSeekBar extends SeekBar {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private boolean loading;
    private float angle;

    public MusicLoadingSeekBar(Context context) {
        this(context, null);
    }

    public MusicLoadingSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public MusicLoadingSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        arcPaint.setColor(Color.WHITE);
    }

    public void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            invalidate();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !loading && super.onTouchEvent(event);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) {
            return;
        }
        Drawable thumb = getThumb();
        Rect bounds = thumb != null ? thumb.getBounds() : null;
        if (bounds == null || bounds.isEmpty()) {
            return;
        }
        float inset = arcPaint.getStrokeWidth();
        arcBounds.set(bounds);
        arcBounds.offset(getPaddingLeft() - getThumbOffset(), getPaddingTop());
        arcBounds.inset(inset, inset);
        canvas.drawArc(arcBounds, angle, 270, false, arcPaint);
        angle = (angle + 12) % 360;
        postInvalidateDelayed(30);
    }
}
