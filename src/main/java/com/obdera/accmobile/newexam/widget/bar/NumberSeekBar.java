package com.obdera.accmobile.newexam.widget.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that writes its value (progress + 1, as the screens count from one) above the thumb.
 * The top padding is widened to leave room for the number.
 */
public class NumberSeekBar extends SeekBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public NumberSeekBar(Context context) {
        this(context, null);
    }

    public NumberSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public NumberSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        int top = (int) (textPaint.getTextSize() + 6 * density);
        setPadding(getPaddingLeft(), Math.max(getPaddingTop(), top), getPaddingRight(),
                getPaddingBottom());
    }

    /** Colour of the number; {@link Color#TRANSPARENT} hides it. */
    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Color.alpha(textPaint.getColor()) == 0) {
            return;
        }
        String text = String.valueOf(getProgress() + 1);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int track = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (getMax() > 0 ? track * getProgress() / (float) getMax() : 0);
        canvas.drawText(text, x, getPaddingTop() - textBounds.bottom - 2, textPaint);
    }
}
