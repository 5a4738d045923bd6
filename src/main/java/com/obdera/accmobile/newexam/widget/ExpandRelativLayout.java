/*
 * A RelativeLayout that draws, behind its children, a gray line at the bottom edge and a blue
 * circle holding a plus or a minus sign. The geometry is fixed in dp at construction, and setOpen
 * changes the sign and redraws.
 */
package com.obdera.accmobile.newexam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obdera.accmobile.newexam.utils.DensityUtil;
import com.obdera.webcast.R;

/**
 * 描述: 展开的容器
 */

public class ExpandRelativLayout extends RelativeLayout {


    private Paint mPaint;
    private boolean isThisComplete;
    private float heartX;
    private float heartY;
    private float innerRadius;
    private float lineWidth;
    private int blue;
    private float leftPadding;
    private int gray;
    private float plus;

    public ExpandRelativLayout(Context context) {
        this(context, null);
    }

    public ExpandRelativLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandRelativLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        innerRadius = DensityUtil.dpToPx(getContext(), 8);

        heartX = DensityUtil.dpToPx(getContext(), 20);

        // Uses the top padding known at construction, so later padding changes do not move the
        // circle.
        heartY = getPaddingTop() + DensityUtil.dpToPx(getContext(), 12);

        lineWidth = DensityUtil.dpToPx(getContext(), 1.2f);

        leftPadding = DensityUtil.dpToPx(getContext(), 7);

        plus = DensityUtil.dpToPx(getContext(), 5);

        mPaint.setStrokeWidth(lineWidth);
        blue = getContext().getResources().getColor(R.color.blue_4493E6);
        gray = getContext().getResources().getColor(R.color.gray_CACACA);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        int height =getHeight();
        int width = getWidth();
        canvas.save();
        mPaint.setColor(gray);
        //画线头
        float dpToPx = DensityUtil.dpToPx(getContext(), 15);
        // The line runs along y = height, inset 15dp from both sides; at a density of 2 and a
        // width of 360px it spans 30px to 330px.
        canvas.drawLine(dpToPx,height,width-DensityUtil.dpToPx(getContext(), 15),height,mPaint);
        // Shifts the circle right by leftPadding, putting its centre 27dp from the left edge;
        // restore below undoes this.
        canvas.translate(leftPadding,0);
        //外框
        mPaint.setColor(blue);
        mPaint.setStyle(Paint.Style.STROKE);
        // The ring width is 2 raw pixels, not dp, unlike lineWidth used for the sign.
        mPaint.setStrokeWidth(2);
        canvas.drawCircle(heartX, heartY, innerRadius, mPaint);
        //内部横线
        mPaint.setColor(blue);
        mPaint.setStrokeWidth(lineWidth);
        // When the flag is true only the horizontal stroke is drawn, a minus; otherwise a vertical
        // stroke is added, a plus. Each stroke spans 2 × plus, 10dp.
        if (isThisComplete){
            //画直线
            canvas.drawLine(heartX-plus, heartY, heartX +plus, heartY, mPaint);
        }else {
            //画十字
            canvas.drawLine(heartX - plus, heartY, heartX + plus, heartY, mPaint);
            canvas.drawLine(heartX, heartY - plus, heartX, heartY +plus, mPaint);
        }

        canvas.restore();
        // Children draw after the restore, so they sit on top of the decoration and are not
        // shifted.
        super.dispatchDraw(canvas);
    }


    public boolean getIsOpen() {
        return isThisComplete;
    }

    public void setOpen(boolean isOpen) {
        isThisComplete = isOpen;
        invalidate();
    }
}
