package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Round study-progress gauge of a subject: a ring whose coloured arc, from twelve o'clock, shows
 * the percentage studied, followed by a paler arc for study time recorded on the phone but not yet
 * counted by the server.
 */
public class CircleView extends Circle {

    private float progress;
    private float localTime;

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * progress is the percentage studied (0 to 100); localTime the size, in degrees, of the arc of
     * study time not yet synchronised (0 for none).
     */
    public void setProgress(float progress, float localTime) {
        this.progress = Math.max(0, Math.min(100, progress));
        this.localTime = Math.max(0, localTime);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getWidth();
        height = getHeight();
        float inset = strokeWidth / 2;
        bounds.set(inset, inset, width - inset, height - inset);

        paint1.setStyle(Paint.Style.STROKE);
        paint1.setStrokeWidth(strokeWidth);
        paint1.setColor(backgroundColor == Color.WHITE ? Color.parseColor("#E6E6E6") : backgroundColor);
        canvas.drawArc(bounds, 0, 360, false, paint1);

        float sweep = 360f * progress / 100f;
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(strokeWidth);
        paint2.setColor(sweepColor);
        canvas.drawArc(bounds, startAngle, sweep, false, paint2);

        float extra = Math.min(localTime, 360f - sweep);
        if (extra > 0) {
            paint3.setStyle(Paint.Style.STROKE);
            paint3.setStrokeWidth(strokeWidth);
            paint3.setColor(sweepColor);
            paint3.setAlpha(96);
            canvas.drawArc(bounds, startAngle + sweep, extra, false, paint3);
        }
    }
}
