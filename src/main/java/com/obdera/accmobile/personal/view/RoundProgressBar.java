/*
 * Custom view that draws a circular progress indicator: first a background disc in cricleColor,
 * then the progress in cricleProgressColor. In mode 0 the progress is an outline arc with a
 * centred percentage label; in mode 1, the default, it is a filled wedge from twelve o'clock.
 * progress and max are guarded by the object's lock, and setProgress redraws through
 * postInvalidate, so a worker thread can drive it. Colours, sizes and max take effect on the next
 * draw, because their setters do not invalidate.
 */
package com.obdera.accmobile.personal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.obdera.webcast.R;

/**
 * 自定义圆形进度条，显示百分比
 */
public class RoundProgressBar extends View {

    // 第一圈的颜色
    private int cricleColor;
    // 第一圈的宽度
    private float roundWidth;
    // 第二圈的颜色
    private int cricleProgressColor;
    // 中间进度百分比的字符串的颜色
    private int textColor;
    // 中间进度百分比的字符串的字体
    private float textSize;
    // 最大进度
    private int max;
    // 当前进度
    private int progress;
    private boolean textVisible;
    private int mode; // 画笔模式，0描边，1 实心
    private Paint paint;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        cricleColor = context.getResources().getColor(R.color.download_cancle);
        cricleProgressColor = context.getResources().getColor(R.color.common_theme_color);
        textColor = Color.BLACK;
        // Defaults are max 100 and filled mode; roundWidth and textSize stay 0 until their setters
        // are called.
        max = 100;
        textVisible = true;
        mode = 1;
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // The radius is cut by half the ring width so the stroke's outer edge touches the view
        // edge. The width is used for both axes, so the view is expected to be square. For
        // example, width 100 and roundWidth 10 give centre 50 and radius 45.
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径
        paint.setColor(cricleColor); // 设置圆环的颜色
        paint.setStyle(Style.FILL_AND_STROKE); // 设置实心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
        Log.e("log", "" + centre);
        /**
         * 画中间多余的进度百分比,防止遮挡加判断
         */
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        // For example, progress 30 and max 200 give 15. A zero max with progress 0, which
        // setProgress clamps to, gives NaN, and the int cast turns that into 0.
        int percent = (int) (((float) progress / (float) max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的长度来设置在圆环中间

        // The label is drawn before the arc, so it shows only in outline mode, and a zero percent
        // is skipped.
        if (textVisible && percent != 0 && mode == 0) {
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
        }
        /**
         * 画圆弧 ，画圆环的进度
         */

        // 设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(cricleProgressColor); // 设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

        switch (mode) {
            case 0: // 描边
                paint.setStyle(Style.STROKE);
                if (max == 0) { // 没有规定最大值，画整圆
                    canvas.drawArc(oval, 0, 360, false, paint); // 根据进度画圆弧
                } else {
                    // The outline arc starts at three o'clock and its sweep uses integer math: 30
                    // of 200 gives 54 degrees.
                    canvas.drawArc(oval, 0, progress * 360 / max, false, paint); // 根据进度画圆弧
                }
                break;
            case 1: // 实心
                paint.setStyle(Style.FILL_AND_STROKE);
                // In filled mode nothing is drawn at zero progress, even when max is 0.
                if (progress == 0)
                    break;
                if (max == 0) { // 没有规定最大值，画整圆
                    canvas.drawArc(oval, 0, 360, true, paint); // 根据进度画圆弧
                } else {
                    // The wedge starts at -90, which is twelve o'clock, and useCenter makes it a
                    // pie slice: 50 of 100 covers the right half.
                    canvas.drawArc(oval, -90, progress * 360 / max, true, paint); // 根据进度画圆弧
                }
                break;
        }

    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    /**
     * A negative max is rejected. Zero is allowed and makes onDraw show a full circle in outline
     * mode. The current progress is not re-clamped.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped: with max 100, a value of 150 stores 100. postInvalidate
        // then queues a redraw from any thread.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
