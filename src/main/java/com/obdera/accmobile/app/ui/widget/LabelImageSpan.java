/*
 * Draws a text label on top of a drawable background inside a line of text, sizing the drawable to
 * the measured text plus padding. getSize reports the span's width and stretches the line's font
 * metrics around the drawable. draw centers the drawable on the line and paints the label in white
 * over it. The text paint and text bounds are computed on the first prepareDrawable call and
 * reused after that.
 */
package com.obdera.accmobile.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import com.obdera.accmobile.R;

import java.lang.ref.WeakReference;

public class LabelImageSpan extends ImageSpan {
    /**
     * Default only; the constructor replaces it with the sp10 dimension.
     */
    private int textSize = 16;
    private Paint textPaint;
    private Rect textBounds = null;
    private int padding;
    private String text;


    public LabelImageSpan(String text, @NonNull Context context, @DrawableRes int resourceId, int align) {
        super(context, resourceId, align);
        this.textSize = (int) context.getResources().getDimension(R.dimen.sp10);
        this.padding = (int) context.getResources().getDimension(R.dimen.dp10);
        this.text = text;
        this.textBounds = new Rect();
    }

    /**
     * Weak, so the drawable may be collected; getCachedDrawable rebuilds and re-sizes it when that
     * happens.
     */
    private WeakReference<Drawable> drawableRef;

    private Drawable getCachedDrawable(Paint paint) {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;
        if (wr != null) {
            d = wr.get();
        }
        if (d == null) {
            d = getDrawable();
            prepareDrawable(d, paint);
            drawableRef = new WeakReference<>(d);
        }
        return d;
    }

    private Drawable prepareDrawable(Drawable drawable, Paint paint) {
        // The paint is copied from whichever paint arrives first, so later changes to the line's
        // paint do not reach the label.
        if (textPaint == null) {
            textPaint = new Paint(paint);
            textPaint.setColor(Color.parseColor("#ffffff"));
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
        }
        // Width is three paddings plus the text width, and height is two paddings plus the text
        // height. For example, padding 20 and text 60 by 24 give a 120 by 64 drawable.
        drawable.setBounds(0, 0,
                padding * 3 + (textBounds.right - textBounds.left),
                padding * 2 + (textBounds.bottom - textBounds.top));
        return drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getCachedDrawable(paint);
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint between ascent and descent, measured from baseline y. For example, y 100,
        // ascent -40 and descent 10 give 100 + 10 - 25 = 85.
        int centerY = y + fm.descent - ((fm.descent - fm.ascent) / 2);//计算y方向居中位置
        // Moves the origin so the drawable's vertical center lands on centerY.
        canvas.translate(x, centerY - (drawable.getBounds().bottom - drawable.getBounds().top) / 2);//绘制图片位置
        drawable.draw(canvas);//绘制图片
        // The text starts one padding in from the left, with its baseline at the text height below
        // the drawable's top.
        canvas.drawText(this.text, padding, this.textBounds.bottom - this.textBounds.top, textPaint);//绘制文字
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @android.support.annotation.Nullable Paint.FontMetricsInt fm) {
        // Takes a fresh getDrawable result, sized by prepareDrawable, instead of going through the
        // weak cache.
        Drawable drawable = getDrawable();
        prepareDrawable(drawable, paint);
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // Centers the drawable on the font's midpoint. With ascent -40 and descent 10,
            // fontHeight is 50 and centerY is -15; a 64-high drawable then gives ascent -47 and
            // bottom 17.
            int centerY = fmPaint.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;

        }
        // The bounds start at 0, so right equals the drawable's width, which becomes the span's
        // advance.
        return rect.right;
    }

}
