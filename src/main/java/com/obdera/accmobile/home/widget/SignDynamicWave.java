/*
 * Draws an endlessly scrolling sign-in gauge. Two copies of a sine wave, shifted by different
 * offsets, fill the view from the bottom up, raised by one spacing per day set through setyOffset.
 * The right edge shows 31 day ticks, and every fifth tick is longer and labelled. The tick for the
 * current day is orange. onSizeChanged must run first to build the wave arrays. Each onDraw then
 * advances both offsets and calls postInvalidate, so the view redraws every frame.
 */
package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.obdera.framework.util.UiUtil;

/**
 * 签到动态波纹曲线
 */
public class SignDynamicWave extends View {
    /**
     * 填充画笔  线画笔
     */
    private Paint fillPaint,linePaint;
    /**
     * 背景 前景 基础 曲线路径
     */
    private float[] backWave, frontWave, baseWave;
    /**
     * 宽度 基准高度
     */
    private int width, baseY;
    /**
     * 偏移
     */
    private int offset1, offset2;

    /**
     * 速度(值越大越快)
     */
    private int speed1, speed2;

    /**
     * 角速度
     */
    private float angleStep;
    /**
     * 抗锯齿
     */
    private DrawFilter drawFilter;

    /**
     * Vertical distance in pixels between consecutive day ticks, and how far each day raises the
     * wave.
     */
    private static final int spacing = UiUtil.dpToPx(6);
    /**
     * Current day: lifts the waves by spacing times this value and picks which tick is orange.
     */
    private int yOffset;
    /**
     * Tick counter, 1 to 31 within a frame and reset to 1 after the 31st tick.
     */
    private int dayIndex = 1;

    private Context context;

    public SignDynamicWave(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The front wave moves 3 dp per frame and the back wave 1 dp, so the two drift apart.
        speed1 = UiUtil.dpToPx(3);
        speed2 = UiUtil.dpToPx(1);
        fillPaint = new Paint();
        linePaint = new Paint();
        fillPaint.setAntiAlias(true);
        linePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x8813BBFC);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(2f);
        //抗锯齿
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Circularly shifts baseWave left by each offset. With length 4 and offset 1, [b0,b1,b2,b3]
     * becomes [b1,b2,b3,b0]. Offsets must be between 0 and the array length.
     */
    private void rotateWaves() {
        int fLength = baseWave.length;
        System.arraycopy(baseWave, offset1, frontWave, 0, fLength - offset1);
        System.arraycopy(baseWave, 0, frontWave, fLength - offset1, offset1);

        System.arraycopy(baseWave, offset2, backWave, 0, fLength - offset2);
        System.arraycopy(baseWave, 0, backWave, fLength - offset2, offset2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //抗锯齿
        canvas.setDrawFilter(drawFilter);
        rotateWaves();

        // One vertical line per pixel column, from the wave height down to the bottom edge. The
        // two translucent fills overlap where the waves differ.
        for(int index = 0; index < width; index++){
            canvas.drawLine(index,baseY - frontWave[index] - spacing * yOffset,index,baseY,fillPaint);
            canvas.drawLine(index,baseY - backWave[index] - spacing * yOffset,index,baseY,fillPaint);
        }
        int value;
        for (int index = 0; index < 31; index++) {
            // Every fifth day gets a 20 px tick with a label drawn 25 dp to its left. Other days
            // get a 10 px tick.
            if(dayIndex % 5 == 0){
                value = width - 20;
                linePaint.setTextSize(UiUtil.dpToPx(10));
                linePaint.setTextAlign(Paint.Align.LEFT);
                linePaint.setStrokeWidth(1f);
                canvas.drawText(dayIndex+"天",value - UiUtil.dpToPx(25) ,baseY - dayIndex * spacing,linePaint);
            }else {
                value = width - 10;
            }
            if(dayIndex == yOffset){
                linePaint.setColor(0xFFFFA313);
            }else {
                linePaint.setColor(0xFFFFFFFF);
            }
            canvas.drawLine(value,baseY - dayIndex * spacing,width,baseY - dayIndex * spacing,linePaint);
            dayIndex++;
            // Reset after the last tick so the next frame starts again at day 1.
            if(index == 30){
                dayIndex = 1;
            }
        }
        offset1 += speed1;
        offset2 += speed2;

        // offset1 is reset at width and offset2 only above it. An offset equal to width is still a
        // valid full-length rotation.
        if (offset1 >= width) {
            offset1 = 0;
        }

        if (offset2 > width) {
            offset2 = 0;
        }

        // Schedules the next frame, so the animation runs for as long as the view is drawn.
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        width = w;
        baseY = h;
        baseWave = new float[width];
        frontWave = new float[width];
        backWave = new float[width];

        // 4π across the width gives two full sine periods with 15 px amplitude. For width 720 the
        // step is about 0.01745 rad per pixel.
        angleStep = (float) (Math.PI * 4 / width);
        for (int index = 0; index < width; index++) {
            baseWave[index] = (float) (15 * Math.sin(angleStep * index) + 0);
        }
    }

    public void setyOffset(int day){
        this.yOffset = day;
    }
    /**
     * Always returns 0.
     */
    public static int getOffsetY(){
        return 0;
    }
}
