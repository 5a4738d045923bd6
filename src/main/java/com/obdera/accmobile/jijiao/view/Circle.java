/*
 * A view that fills its bounds with a single disc in backgroundColor. onDraw resizes the shared
 * bounds rectangle to the view's current size and draws a full 360° arc including the centre. When
 * width and height differ, the disc becomes an ellipse. The setters only store values; they do not
 * trigger a redraw.
 */
package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class Circle extends  View{
    protected Paint paint1;
    protected Paint paint2;
    protected Paint paint3;
    //  弧形圆心角范围
    protected  float sweepAngle = 90;


    protected float startAngle = -90;
    protected RectF bounds;
    //    绘制颜色
    protected int backgroundColor = Color.WHITE;
    protected int width;
    protected int height;
    protected int sweepColor = Color.parseColor("#5DBAF3");
    protected float strokeWidth = 30;


    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public Circle(Context context) {
        super(context);
        initPaints();

    }
    public Circle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    protected void initPaints() {
        paint1 = new Paint();
        paint2 = new Paint();
        paint3 = new Paint();
        paint1.setAntiAlias(true);
        paint2.setAntiAlias(true);
        paint3.setAntiAlias(true);
        // Created once at zero size and reset in place on every draw, so onDraw allocates no
        // rectangle.
        bounds = new RectF(0,
                0,
                0,
                0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        width = getWidth();
        height = getHeight();
        bounds.set(0,
                0,
                width,
                height);
        paint1.setColor(backgroundColor);
        // A start of -90, a sweep of 360 and useCenter true fill the whole oval; for example, a
        // 100×60 view gets a 100×60 ellipse.
        canvas.drawArc(bounds,-90,360,true,paint1);
    }
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }
     public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }
    public void setSweepColor(int sweepColor) {
        this.sweepColor = sweepColor;
    }
}
