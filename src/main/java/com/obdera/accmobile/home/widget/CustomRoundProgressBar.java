/*
 * Draws a ring with a progress arc and, optionally, a percent label, reading its colours, sizes,
 * angles and style from the RoundProgressBar styleable. setProgress caps the value at max and
 * calls postInvalidate, so it can be called from any thread. The other setters only store a field,
 * so their change shows at the next redraw. onDraw paints a full circle outline first. Style 0
 * then draws a track arc plus a progress arc starting at startAngle. Style 1 instead fills a pie
 * slice that always starts at 0°.
 */
package com.obdera.accmobile.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.obdera.accmobile.R;

/**
 * 自定义的圆形进度条
 */
@SuppressLint("DrawAllocation")
public class CustomRoundProgressBar extends View {

    /**
     * 画笔对象
     */
    private Paint paint = new Paint();

    /**
     * 圆环的颜色
     */
    private int circleColor;

    /**
     * 圆环进度的颜色
     */
    private int circleProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字体大小
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 进度最大值
     */
    private int max;

    /**
     * 当前进度值
     */
    private int progress;

    /**
     * 是否显示中间进度
     */
    private boolean textVisible;

    /**
     * 圆环的样式 0:空心 1:实心
     */
    private int style;

    /**
     * 圆环的起始角度(x轴为0度)
     */
    private int startAngle;

    /**
     * 圆环的总角度
     */
    private int totalAngle;

    public CustomRoundProgressBar(Context context) {
        this(context, null);
    }

    public CustomRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors pass null attrs and a defStyleAttr of 0 down to this
     * one.
     */
    public CustomRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each value is read by index into the styleable, and the second argument is used when the
        // attribute is not set.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        circleColor = a.getColor(3, -65536); // 圆环的颜色
        circleProgressColor = a.getColor(4, -16711936); // 圆环进度的颜色
        textColor = a.getColor(9, -16711936); // 中间进度百分比的字符串的颜色
        textSize = a.getDimension(11, 15); // 中间进度百分比的字符串的字体大小
        roundWidth = a.getDimension(5, 5); // 圆环的宽度
        max = a.getInteger(1, 100); // 进度的最大值
        startAngle = a.getInteger(6, 0); // 圆环起始角度
        totalAngle = a.getInteger(8, 360); // 圆环的总角度
        textVisible = a.getBoolean(10, true); // 是否显示中间的进度
        style = a.getInt(7, 0); // 圆环的样式 0:空心 1:实心

        // All reads must come before this call, since the TypedArray goes back to the system pool
        // here.
        a.recycle();
    }

    public int getCricleColor() {
        return circleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    /**
     * getMax and getProgress lock on the same monitor as setMax and setProgress, so another thread
     * sees whole values.
     */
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

        // 圆心的x、y坐标都取宽度的一半
        int centre = getWidth() / 2;
        // The stroke is centred on the path, so taking off half its width keeps the ring inside
        // the view: a width of 100 and roundWidth of 10 give centre 50 and radius 45. Only the
        // width is used, never the height.
        int radius = (int) (centre - roundWidth / 2);

        // Round caps give both ends of the arcs a rounded end.
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setColor(circleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        // This ring outline is drawn first so the text and arcs land on top of it.
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

        // The width is reset to 0 before the text is drawn, so the ring width does not thicken the
        // label.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        // Progress 30 with max 200 gives 0.15 × 100 = 15. Any fraction is cut off, so 1 of 3 shows
        // 33.
        int percent = (int) (((float) progress / (float) max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
        float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        // Paint.Style.FILL.ordinal() is 0, so the label appears only in the hollow style, and
        // never at 0%.
        if (textVisible && percent != 0 && style == Paint.Style.FILL.ordinal()) {
            // The baseline is dropped by half the text size to roughly centre the digits
            // vertically.
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
        }

        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(circleColor); // 设置圆环的颜色
        // The oval has the same centre and radius as the ring, so the arcs lie on top of the
        // outline.
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

        switch (style) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawArc(oval, startAngle, totalAngle, false, paint); // 画出整个圆环
                paint.setColor(circleProgressColor); // 设置进度的颜色
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer maths: totalAngle 270 with progress 50 of 100 gives 135°,
                // and 360 × 1 / 7 gives 51°.
                canvas.drawArc(oval, startAngle, totalAngle * progress / max, false, paint); // 根据进度画圆弧
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // This style ignores startAngle and totalAngle. It draws a slice joined to the
                // centre, and draws nothing at progress 0.
                if (progress != 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint); // 根据进度画圆弧
                break;
        }
    }

    /**
     * 设置圆环的颜色
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    /**
     * 设置圆环进度的颜色
     */
    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    /**
     * 设置进度的最大值
     *
     * @param max 总进度
     */
    public synchronized void setMax(int max) {
        // A max of 0 is accepted. Only negative values are rejected.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     *
     * @param progress 当前的进度
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are capped, so setProgress(150) with max 100 stores 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate schedules onDraw from whichever thread calls it.
            postInvalidate();
        }
    }

    /**
     * 设置圆环的宽度
     *
     * @param roundWidth 圆环的宽度
     */
    public void setRoundWidth(float roundWidth) {
        // No invalidate is issued here, so the new width shows only at the next onDraw. The colour
        // and text setters work the same way.
        this.roundWidth = roundWidth;
    }

    /**
     * 设置进度百分比的颜色
     *
     * @param textColor 字体颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置进度百分比的字体
     *
     * @param textSize 字体大小
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
