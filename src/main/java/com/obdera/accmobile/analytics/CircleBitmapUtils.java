/*
 * Crops a bitmap to a centered circle and can ring it with a colored border. It fills a disc on a
 * new square ARGB canvas, then draws the source's centered square over it with SRC_IN so only
 * pixels inside the disc remain, then strokes the border with the paint's original transfer mode.
 */
package com.obdera.accmobile.analytics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;

/**
 * 图像工具
 *
 */
public class CircleBitmapUtils {

    /**
     * 根据原图和边长绘制圆形图片
     *
     * @param source
     * @return
     */
    public static Bitmap toCircleBitmap(Bitmap source, float strokeWidth, int strokeColor) {
        if (source == null) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();
        // For a 300x200 source: length 200, radius 100, center (150,100), output 200x200; an odd
        // side such as 201 still gives radius 100 and a 200 output.
        int length = Math.min(width, height);
        int radius = length / 2;
        int cx = width / 2;
        int cy = height / 2;
        int length2 = 2 * radius;
        Bitmap circleBitmap = Bitmap.createBitmap(length2, length2, Bitmap.Config.ARGB_8888);//绘制生成的圆形图片
        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Rect srcR = new Rect(cx - radius, cy - radius, cx + radius, cy + radius);
        RectF dstR = new RectF(0, 0, length2, length2);

        // 先绘制圆形
        int inR = radius - 1;
        // The disc is one pixel smaller than half the side, which keeps the anti-aliased edge
        // inside the bitmap.
        canvas.drawCircle(dstR.centerX(), dstR.centerY(), inR, paint);

        // Keeps the paint's default transfer mode so the border is later drawn normally instead of
        // being masked.
        Xfermode xfermodeDstIn = paint.getXfermode();

        // 再把原来的bitmap绘制到现在的bitmap中，使用图层混合模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, srcR, dstR, paint);

        if (strokeWidth > 0) {
            // 宽度不为0的时候绘制边框
            float border = (int) (radius - strokeWidth / 2);// 绘制圆的半径
            // A stroke is centered on its path, so the radius is pulled in by half the stroke to
            // make the outer edge meet the bitmap edge; radius 100 with stroke 6 gives 97.
            RectF rectF = new RectF(dstR.centerX() - border, dstR.centerY() - border, dstR.centerX() + border, dstR.centerY() + border);

            paint.setXfermode(xfermodeDstIn);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawArc(rectF, 0, 360, false, paint);
        }
        return circleBitmap;
    }
}
