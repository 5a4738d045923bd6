/*
 * Captures a view's drawing cache as a bitmap, cut to a region given by a rect. It then
 * JPEG-compresses the bitmap, lowering quality until it fits a size limit in KB, and writes the
 * bytes to a file path. saveShot chains capture and compressAndSave and reports success as a
 * boolean, with failures logged through Logger or printed.
 */
package com.obdera.framework.util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.obdera.framework.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

public class ShotUtil {
    /**
     * @param maxSize  图片限制大小 (单位KB)
     */
    public static boolean saveShot(View view, String filePath, int maxSize, Rect rect) {

        if (TextUtils.isEmpty(filePath)) {
            Logger.error("ShotUtil", "filePath is null");
            return false;
        }

        // capture runs outside the try, so an exception it throws reaches the caller instead of
        // returning false.
        Bitmap bitmap = capture(view, rect);

        if (bitmap == null) {
            return false;
        }

        try {
            // A failed write returns false.
            if (!compressAndSave(bitmap, filePath, maxSize)) {
                return false;
            }
            Logger.debug("ShotUtil", "--->截图保存地址：" + filePath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 截图
     */
    public static Bitmap capture(View view, Rect rect) {

        if (view == null) {
            Logger.error("ShotUtil", "view is null");
            return null;
        }

        // The drawing cache is enabled and built just for this copy, then disabled and destroyed
        // so the view does not keep holding it.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        // The copy must be made before the cache is destroyed; createBitmap throws
        // IllegalArgumentException when the region does not fit within the cache.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), rect.left,
                rect.top, rect.right, rect.bottom);
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();

        return bitmap;
    }

    /**
     * 压缩并保存
     *
     * @param maxSize 限制大小 (单位KB)
     */
    public static boolean compressAndSave(Bitmap bitmap, String outPath,
                                          int maxSize) {

        if (bitmap == null) {
            Logger.error("ShotUtil", "Bitmap is null");
            return false;
        }

        if (TextUtils.isEmpty(outPath)) {
            Logger.error("ShotUtil", "outPath is null");
            return false;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A maxSize of 0 means no limit, and the quality-100 output is written as is. For example,
        // with maxSize 100, if quality 100 gives 250 KB, 90 gives 180 KB and 80 gives 99 KB, the
        // loop stops at 80.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // loop until bitmap file size below maxSize
        if (maxSize != 0) {
            // Lowers quality by 10 per pass from 100; the size is compared in whole KB, so 1.9 KB
            // counts as 1. Quality stops at zero if the target is never reached.
            while (baos.toByteArray().length / 1024 > maxSize && options > 0) {
                baos.reset();
                options -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            }
        }

        // isSuccess turns true only after write and flush; a later failure in close is printed but
        // does not change the result.
        boolean isSuccess = false;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(outPath);
            fos.write(baos.toByteArray());
            Logger.debug("ShotUtil", "compressAndGenImage--->文件大小："
                    + baos.size() + "，压缩比例：" + options);
            fos.flush();
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return isSuccess;
    }
}
