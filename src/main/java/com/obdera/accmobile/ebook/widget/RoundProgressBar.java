/*
 * Draws a ring, a bitmap centred in it, and a progress arc drawn either as an outline or as a
 * filled wedge. The constructor reads colours, widths, max, style and centre offset from styled
 * attributes. setProgress and setBitmap post a redraw, while the colour and width setters take
 * effect only at the next draw. onDraw takes its centre and radius from the centre offset or, when
 * the offset is not positive, from half the width.
 */
package com.obdera.accmobile.ebook.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.obdera.accmobile.R;

public class RoundProgressBar extends View
{

    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * 圆环的颜色
     */
    private int cricleColor;


    /**
     * 圆环进度的颜色
     */
    private int cricleProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字体
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 最大进度
     */
    private int max;

    /**
     * 当前进度
     */
    private int progress;

    /**
     * 是否显示中间的进度
     */
    private boolean textIsDisplayable;

    /**
     * 进度的风格，实心或者空心
     */
    private int style;

    /**
     * 屏幕使用的计算方法
     */
    int viewWidth = 0;
    /**
     * Both are set in onMeasure from getWidth and getHeight, which report the previous layout's
     * size, so they are 0 on the first pass.
     */
    int viewHeight = 0;

    /**
     * 中心图片偏移距离
     */
    private int centerOffset;

    /**
     * Stays null until setBitmap or setmBitmap is called; onDraw catches the resulting exception
     * and still draws the arc.
     */
    private Bitmap bitmap;

    public RoundProgressBar(Context context)
    {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        paint = new Paint();

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        cricleColor = mTypedArray.getColor(3, Color.RED);
        cricleProgressColor = mTypedArray.getColor(4, Color.GREEN);
        textColor = mTypedArray.getColor(9, Color.GREEN);
        // Attributes are read by index, and the second argument is the default when an attribute
        // is absent, for example a 5 px ring width and a max of 100.
        textSize = mTypedArray.getDimension(11, 15);
        roundWidth = mTypedArray.getDimension(5, 5);
        max = mTypedArray.getInteger(1, 100);
        textIsDisplayable = mTypedArray.getBoolean(10, true);
        style = mTypedArray.getInt(7, 0);
        centerOffset = mTypedArray.getInt(2, 0);

        mTypedArray.recycle();
    }


    /**
     * The spec size is used for both EXACTLY and AT_MOST, so AT_MOST fills all the available
     * space; UNSPECIFIED gives a fixed 500 px.
     */
    private int measureWidth(int measureSpec)
    {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST)
        {
            result = specSize;
        }
        else
        {
            result = 500;
        }
        return result;
    }

    private int measureHeight(int measureSpec)
    {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST)
        {
            result = specSize;
        }
        else
        {
            result = 500;
        }
        return result;
    }

    public int getCricleColor()
    {
        return cricleColor;
    }

    public int getCricleProgressColor()
    {
        return cricleProgressColor;
    }

    public synchronized int getMax()
    {
        return max;
    }

    public synchronized int getProgress()
    {
        return progress;
    }

    public float getRoundWidth()
    {
        return roundWidth;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public float getTextSize()
    {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        int centerOffset = this.centerOffset;
        // An offset of 0, which is the default, or any negative value falls back to half the
        // width, so a 200 px view gives a centre of 100.
        if (centerOffset <= 0)
        {
            centerOffset = getWidth() / 2;
        }

        float centre = centerOffset; //圆心的x坐标
        //内圆
        int radius = (int) (centre - roundWidth / 2); //半径

        paint.setColor(cricleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        Log.e("log", "" + centerOffset);
        //图片
        try
        {
            // Without a bitmap, reading its width throws a NullPointerException; the catch prints
            // it and drawing continues.
            canvas.drawBitmap(bitmap, centerOffset - (bitmap.getWidth() / 2), centerOffset - (bitmap.getHeight() / 2), paint);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        //画进度圆弧
        paint.setStrokeWidth(roundWidth);
        paint.setColor(cricleProgressColor);
        RectF oval = new RectF(centerOffset - radius, centerOffset - radius, centerOffset
                + radius, centerOffset + radius);//用于定义的圆弧的形状和大小的界限

        // Styles other than 0 and 1 draw only the ring and the bitmap.
        switch (style)
        {
            case 0: // 空心
            {
                paint.setStyle(Paint.Style.STROKE);
                // Integer arithmetic truncates, so progress 1 of 7 gives 360 / 7 = 51°. The arc
                // starts at 3 o'clock and runs clockwise, and max 0 gives no arc.
                float angle = max == 0 ? 0 : (progress * 360) / max;
                canvas.drawArc(oval, 0, angle, false, paint); //根据进度画圆弧
                break;
            }
            case 1: // 实心
            {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Zero progress draws nothing in the filled style; useCenter true turns the arc
                // into a pie wedge.
                if (progress == 0)
                    break;
                float angle = max == 0 ? 0 : progress * 360 / max;
                canvas.drawArc(oval, 0, angle, true, paint); //根据进度画圆弧
                break;
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Both helpers apply the same rule, so the width comes from the width spec and the height
        // from the height spec; this overrides the size super.onMeasure set.
        setMeasuredDimension(measureHeight(widthMeasureSpec), measureWidth(heightMeasureSpec));
    }

    public void setBitmap(int resource)
    {
        bitmap = BitmapFactory.decodeResource(getResources(), resource);
        postInvalidate();
    }

    public void setCricleColor(int cricleColor)
    {
        this.cricleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor)
    {
        this.cricleProgressColor = cricleProgressColor;
    }

    public synchronized void setMax(int max)
    {
        if (max < 0)
        {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setProgress(int progress)
    {
        if (progress < 0)
        {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped, so with max 100, a call with 150 stores 100. The check
        // below then always passes, so every accepted value triggers a redraw.
        if (progress > max)
        {
            progress = max;
        }
        if (progress <= max)
        {
            this.progress = progress;
            postInvalidate();
        }

    }

    public void setRoundWidth(float roundWidth)
    {
        this.roundWidth = roundWidth;
    }

    public void setTextColor(int textColor)
    {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize)
    {
        this.textSize = textSize;
    }

    public void setmBitmap(Bitmap bitmap)
    {
        // Unlike setBitmap, this posts no redraw; the new bitmap appears at the next draw.
        this.bitmap = bitmap;
    }
}
