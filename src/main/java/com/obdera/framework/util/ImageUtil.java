package com.obdera.framework.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Bitmap helpers.
 */
public class ImageUtil {

    /**
     * Stacks two bitmaps into one: top above bottom, on white, as wide as the wider of the two
     * (each centred). A null bitmap is left out.
     */
    public static Bitmap mergeBitmap(Bitmap top, Bitmap bottom) {
        int topWidth = top == null ? 0 : top.getWidth();
        int topHeight = top == null ? 0 : top.getHeight();
        int bottomWidth = bottom == null ? 0 : bottom.getWidth();
        int bottomHeight = bottom == null ? 0 : bottom.getHeight();
        int width = Math.max(1, Math.max(topWidth, bottomWidth));
        int height = Math.max(1, topHeight + bottomHeight);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (top != null) {
            canvas.drawBitmap(top, (width - topWidth) / 2f, 0, null);
        }
        if (bottom != null) {
            canvas.drawBitmap(bottom, (width - bottomWidth) / 2f, topHeight, null);
        }
        return result;
    }
}
