package com.obdera.baseui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds one item of the FancyCoverFlow. It draws the item desaturated by the amount the cover
 * flow sets and, when reflection is on, a fading mirror image below it (reflectionRatio of the
 * item's height, reflectionGap pixels under it).
 */
public class FancyCoverFlowItemWrapper extends ViewGroup {

    private boolean reflectionEnabled;
    private float reflectionRatio;
    private int reflectionGap;
    private float saturation = 1f;
    private final Paint saturationPaint = new Paint();
    private final ColorMatrix colorMatrix = new ColorMatrix();

    public FancyCoverFlowItemWrapper(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public void setReflectionEnabled(boolean enabled) {
        if (enabled != reflectionEnabled) {
            reflectionEnabled = enabled;
            requestLayout();
        }
    }

    public void setReflectionRatio(float ratio) {
        if (ratio != reflectionRatio) {
            reflectionRatio = ratio;
            requestLayout();
        }
    }

    public void setReflectionGap(int gap) {
        if (gap != reflectionGap) {
            reflectionGap = gap;
            requestLayout();
        }
    }

    /** 1 draws full colour, 0 grey. */
    public void setSaturation(float saturation) {
        if (saturation != this.saturation) {
            this.saturation = saturation;
            colorMatrix.setSaturation(saturation);
            saturationPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (reflectionEnabled) {
            height += reflectionGap + (int) (height * reflectionRatio);
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean desaturate = saturation != 1f;
        if (desaturate) {
            canvas.saveLayer(0, 0, getWidth(), getHeight(), saturationPaint);
        }
        super.dispatchDraw(canvas);
        if (reflectionEnabled && getChildCount() > 0) {
            drawReflection(canvas, getChildAt(0));
        }
        if (desaturate) {
            canvas.restore();
        }
    }

    private void drawReflection(Canvas canvas, View item) {
        int width = item.getWidth();
        int height = item.getHeight();
        int reflectionHeight = (int) (height * reflectionRatio);
        if (width <= 0 || height <= 0 || reflectionHeight <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(bitmap));
        Matrix flip = new Matrix();
        flip.preScale(1, -1);
        Bitmap reflection = Bitmap.createBitmap(bitmap, 0, height - reflectionHeight, width, reflectionHeight, flip, false);
        bitmap.recycle();
        int top = height + reflectionGap;
        canvas.drawBitmap(reflection, 0, top, null);
        Paint fade = new Paint();
        fade.setShader(new LinearGradient(0, top, 0, top + reflectionHeight, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
        fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, top, width, top + reflectionHeight, fade);
        reflection.recycle();
    }
}
