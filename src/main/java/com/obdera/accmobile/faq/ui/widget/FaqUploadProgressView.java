/*
 * A square overlay that shows upload progress. onDraw shades the top part of the view in
 * proportion to the work still left, leaves the finished part clear, and writes the percentage
 * near the middle. setProgress stores the value and calls postInvalidate, so a redraw can also be
 * requested from a thread other than the UI thread.
 */
package com.obdera.accmobile.faq.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import e.e.theme.ThemeColor;

/**
 * 上传进度遮罩, 中间显示百分比.
 */

public class FaqUploadProgressView extends View {

    private int progress;
    private Paint paint;

    public FaqUploadProgressView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public FaqUploadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaqUploadProgressView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#70000000"));
        // With a height of 200 and progress 30, the shaded part runs from 0 to 140 and the clear
        // part from 140 to 200. Integer division applies.
        canvas.drawRect(0, 0, getWidth(),
                getHeight() - getHeight() * progress / 100, paint);
        paint.setColor(Color.parseColor("#00000000"));
        canvas.drawRect(0, getHeight() - getHeight() * progress / 100,
                getWidth(), getHeight(), paint);
        paint.setTextSize(30);
        paint.setColor(ThemeColor.themeColor);
        paint.setStrokeWidth(2);
        // The x offset is based on the width of "100%", so the text starts at the same place
        // whatever the current value. The y is the baseline at mid-height, so the text sits just
        // above centre.
        String widestText = "100%";
        Rect rect = new Rect();
        paint.getTextBounds(widestText, 0, widestText.length(), rect);
        canvas.drawText(progress + "%", getWidth() / 2 - rect.width() / 2,
                getHeight() / 2, paint);
    }

    /**
     * The height the parent offers is ignored: the height always equals the measured width.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度使用宽度的测量规格, 保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * progress is a percentage: 0 shades the whole view and 100 leaves it all clear.
     */
    public void setProgress(int pro) {
        progress = pro;
        postInvalidate();
    }

}
