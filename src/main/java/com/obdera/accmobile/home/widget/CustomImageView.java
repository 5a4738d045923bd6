/*
 * Draws its drawable clipped to a rounded rectangle or, when the circle flag is set, to a centred
 * circle inside the padding. The corner radius and circle flag come from styled attributes in the
 * constructor. An android:src resource is decoded once as a placeholder for when no drawable is
 * set. Each onDraw converts the current drawable to a bitmap, scales it to the content area, masks
 * it into a new bitmap, and draws that at the padding offset. onMeasure adopts the sizes offered
 * by the parent's specs.
 */
package com.obdera.accmobile.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obdera.accmobile.R;

public class CustomImageView extends ImageView {

    /**
     * Radius in pixels for both corner axes of the rounded rectangle; 0 gives square corners. It
     * is ignored in circle mode.
     */
    private float cornerRadius; // 圆角
    private boolean circle;
    private Paint imagePaint;
    private Paint cornerPaint;
    /**
     * Used only when getDrawable() returns null; otherwise the current drawable is always drawn.
     */
    private Bitmap placeholderBitmap;

    public CustomImageView(Context context) {
        this(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 2130968746);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView, defStyleAttr, 0);
        // TypedArray indices are positions in R.styleable.CustomImageView, so reordering that
        // styleable's attributes changes which values are read here.
        cornerRadius = array.getDimension(1, 0);
        circle = array.getBoolean(0, false);
        // Read straight from the XML attribute set in the android namespace. It gives 0 when
        // absent or when attrs is null, as with the one-argument constructor, and then no
        // placeholder exists.
        int src = attrs != null ? attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0) : 0;
        if (src != 0) placeholderBitmap = BitmapFactory.decodeResource(getResources(), src);
        // Recycled only after every value has been read, since a recycled TypedArray must not be
        // used again.
        array.recycle();

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);
        cornerPaint = new Paint();
        cornerPaint.setAntiAlias(true);
    }


    /**
     * Drawable 转 Bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // With no drawable the placeholder is used. If that is also missing, null makes onDraw
        // draw nothing.
        if (drawable == null) {
            if (placeholderBitmap != null) return placeholderBitmap;
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is used directly, without rendering a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are rendered at their intrinsic size; without one (e.g. a color), the
        // view size is used, at least 1, since createBitmap rejects zero or negative dimensions.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 根据给定的宽和高进行拉伸
     *
     * @param origin    原图
     * @param newWidth  新图的宽
     * @param newHeight 新图的高
     * @return new Bitmap
     */
    private Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio can change: a 200x100 bitmap for a
        // 300x300 area is scaled by 1.5 and 3.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);// 使用后乘
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }


    /**
     * 按长边等比缩放，原图宽高都小于目标时不缩放
     *
     * @param origin    原图
     * @param newWidth  新图的宽
     * @param newHeight 新图的高
     * @return new Bitmap
     */
    private Bitmap scaleToFillBitmap(Bitmap origin, int newWidth, int newHeight) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        Matrix matrix = null;
        int horizonOffset = (newWidth - width) / 2;
        int verticalOffset = (newHeight - height) / 2;
        // If the bitmap already reaches or exceeds the target on either axis, it is scaled
        // uniformly so its longer side matches the target side on that axis. Otherwise the matrix
        // stays null and the copy is unscaled. Example for a 300x300 area: 400x200 gives offsets
        // -50 and 50, scale 300/400 = 0.75 and a 300x150 result; 100x80 stays 100x80.
        if (horizonOffset <= 0 || verticalOffset <= 0) {
            float fillScale = (float) ((width > height) ? newWidth : newHeight) / (width > height ? width : height);
            matrix = new Matrix();
            matrix.postScale(fillScale, fillScale);// 使用后乘
        }
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    /**
     * 根据原图和变长绘制圆角Bitmap
     *
     * @param origin 原图
     * @param width  图片最终宽度
     * @param height 图片最终高度
     * @return new Bitmap
     */
    private Bitmap createRoundedBitmap(Bitmap origin, int width, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap roundedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedBitmap);
        RectF rectF = new RectF(0, 0, width, height);
        // The rounded rectangle is drawn first as a mask. SRC_IN then keeps bitmap pixels only
        // where the mask is opaque, which leaves the corners transparent. Drawing at 0,0 lines up
        // because scaleBitmap already made the source exactly width by height.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(origin, 0, 0, paint);
        return roundedBitmap;
    }

    /**
     * 根据原图和变长绘制圆Bitmap
     *
     * @param origin 原图
     * @param width  图片最终宽度
     * @param height 图片最终高度
     * @return new Bitmap
     */
    private Bitmap createCircleBitmap(Bitmap origin, int width, int height) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The radius is half the shorter side, so the circle fits the content area; a 300x200 area
        // gives r = 100, centred at (150, 100).
        int r = (width > height ? height : width) / 2;
        canvas.drawCircle(width / 2, height / 2, r, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source is centred in the output. Because scaleToFillBitmap can leave it smaller or
        // larger than the area, negative offsets crop its edges, and the circle mask trims the
        // rest.
        canvas.drawBitmap(origin, (width - origin.getWidth()) / 2, (height - origin.getHeight()) / 2, paint);
        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Content size excludes padding. The final bitmap is drawn at the left and top padding, so
        // it covers exactly this area.
        int contentWidth = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = canvas.getHeight() - getPaddingTop() - getPaddingBottom();


        // The ImageView's own drawing is never invoked, so scaleType and the image matrix play no
        // part. The drawable is rasterized, scaled and masked again on every draw.
        Bitmap drawableBitmap = drawableToBitmap(getDrawable());
        if (drawableBitmap == null) {
            return;
        }

        Bitmap lastBitmap = null;
        if (circle) {
            Bitmap scaledBitmapRect = scaleToFillBitmap(drawableBitmap, contentWidth, contentHeight);
            lastBitmap = createCircleBitmap(scaledBitmapRect, contentWidth, contentHeight);
        } else {
            Bitmap scaledBitmapRect = scaleBitmap(drawableBitmap, contentWidth, contentHeight);
            lastBitmap = createRoundedBitmap(scaledBitmapRect, contentWidth, contentHeight);
        }
        canvas.drawBitmap(lastBitmap, getPaddingLeft(), getPaddingTop(), null);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are taken regardless of mode or drawable size, so with wrap_content the view
        // fills whatever size the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }
}
