package com.obdera.accmobile.newexam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A knowledge point's mastery (掌握度) as a bar: a grey track filled to the percentage, with the
 * percentage written after it.
 */
public class RateView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /** 0 to 100. */
    private float percent;

    public RateView(Context context) {
        this(context, null);
    }

    public RateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        fillPaint.setColor(Color.parseColor("#3BA1F7"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * density);
    }

    /** Sets the mastery in percent (clamped to 0..100) and redraws. */
    public void setPercenter(float percent) {
        this.percent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = (int) (textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = Math.round(percent) + "%";
        float textWidth = textPaint.measureText("100%");
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight() - textWidth - textPaint.getTextSize() / 2;
        if (right <= left) {
            right = left;
        }
        float centerY = getHeight() / 2f;
        float barHeight = textPaint.getTextSize() / 2;
        float radius = barHeight / 2;
        rect.set(left, centerY - barHeight / 2, right, centerY + barHeight / 2);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        rect.right = left + (right - left) * percent / 100f;
        if (rect.right > rect.left) {
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, getWidth() - getPaddingRight() - textWidth, baseline, textPaint);
    }
}
