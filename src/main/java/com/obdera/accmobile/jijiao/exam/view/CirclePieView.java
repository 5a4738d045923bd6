/*
 * Draws a ring with a gradient arc and a centered value followed by a unit label, and animates the
 * arc and value from zero. setData sets the target value and the arc angle, then resets the
 * animation. Each onDraw advances one step and calls invalidate again until all steps are drawn.
 * onMeasure sets the center, the radius and the unit text size from the measured size, so drawing
 * depends on a measure pass having run.
 */
package com.obdera.accmobile.jijiao.exam.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.obdera.framework.util.UiUtil;

import java.text.DecimalFormat;

/**
 * 饼形图<br/>
 */
public class CirclePieView extends View {

    private SweepGradient gradient;
    private Paint textPaint, ringPaint, arcPaint, unitPaint;
    private Rect textBounds = new Rect();
    private int centerX, centerY;
    private int viewWidth, viewHeight;
    private RectF arcRect = new RectF();
    /**
     * stepSweep and stepValue are per-frame increments that only resetAnimation sets. Until
     * setData runs they stay 0, so the initial frames redraw without growing.
     */
    private float radius, stepSweep, stepValue;
    private float maxValue = 90.5f;
    private String unit = "分";
    private int unitGap = 8;
    private float textSize = 30f;

    private int colors[] = {Color.parseColor("#60BAF3"), Color.parseColor("#028BE2"), Color.parseColor("#60BAF3")};
    private float position[] = {0, 0.15f, 1};
    /**
     * Angles are in degrees. -90 starts the arc at twelve o'clock, and positive sweeps go
     * clockwise.
     */
    private float startAngle = -90, sweepAngle = 300;
    private float currentSweep = 0;
    private float currentValue = 0;
    /**
     * steps sets how many frames the animation takes. step counts the frames drawn so far, from 0
     * up to steps.
     */
    private int step = 0, steps = 50;
    private DecimalFormat valueFormat = new DecimalFormat("#.#");

    // 饼状图半径占视图宽度的比例
    private float radiusRatio = 0.18f;

    public CirclePieView(Context context) {
        super(context);
        initPaints();
    }

    public CirclePieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CirclePieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * The target is split into equal increments. For example, a sweep of 180 and a value of 45
     * give 3.6 degrees and 0.9 per frame over 50 frames.
     */
    private void resetAnimation() {
        step = 0;
        stepSweep = sweepAngle / steps;
        stepValue = maxValue / steps;
    }

    private void initPaints() {
        //paint for center label
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextSize(UiUtil.dpToPx(50));
        textPaint.setAntiAlias(true);

        //unit text paint
        unitPaint = new Paint();
        unitPaint.setColor(Color.parseColor("#FFFFFF"));
        unitPaint.setTextSize(textSize);
        unitPaint.setAntiAlias(true);

        //paint for outer ring
        ringPaint = new Paint();
        ringPaint.setColor(Color.parseColor("#E0E4EA"));
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2);

        //paint for arc
        arcPaint = new Paint();
        arcPaint.setColor(Color.parseColor("#5DBDF8"));
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2);
    }

    public void setData(float value, float total) {
        maxValue = value;
        // The arc covers the value's share of the full circle: value 45 of total 90 gives 360 / 90
        // * 45 = 180 degrees. In float division, a total of 0 gives an infinite or NaN angle
        // rather than an exception.
        sweepAngle = 360.0f / total * value;
        currentSweep = 0;
        currentValue = 0;
        resetAnimation();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String valueText = valueFormat.format(currentValue);
        textPaint.getTextBounds(valueText, 0, valueText.length(), textBounds);
        float valueTextWidth = textBounds.width();
        float valueTextHeight = textBounds.height();

        canvas.drawColor(Color.parseColor("#018ee8"));
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
        // The text is centered horizontally using its measured width, and its baseline is dropped
        // by half its height to center it vertically. The unit is drawn unitGap pixels to the
        // right of the value.
        canvas.drawText(valueText, centerX - valueTextWidth / 2, centerY + valueTextHeight / 2, textPaint);
        canvas.drawText(unit, centerX + valueTextWidth / 2 + unitGap, centerY + valueTextHeight / 2, unitPaint);

        //画弧形,绘制于在中央文字内容更新之后
        arcRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        if (gradient == null) {
            // The sweep gradient is built only once, around the center known at the first draw.
            // Later size changes keep that center.
            gradient = new SweepGradient(centerX, centerY, colors, position);
            arcPaint.setShader(gradient);
        }
        canvas.drawArc(arcRect, startAngle, currentSweep, false, arcPaint);

        // 继续动画绘制
        if (step < steps) {
            // Each frame adds one increment and schedules another draw with invalidate. After 50
            // frames the arc and value stop at their targets, allowing for float rounding; for
            // example, "#.#" shows 45.0 as "45".
            currentSweep += stepSweep;
            currentValue += stepValue;
            invalidate();
            step++;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Sizes scale with the width: a width of 1000 px gives a radius of 180, a unit text size
        // of 60 and a center x of 500. Center y is half the measured height.
        radius = viewWidth * radiusRatio;
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        textSize = viewWidth * 0.06f;
        unitPaint.setTextSize(textSize);
    }
}
