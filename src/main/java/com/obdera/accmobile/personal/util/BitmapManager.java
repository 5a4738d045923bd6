/*
 * Decodes images from a content Uri or a file path into bitmaps no larger than a requested size,
 * shrinks existing bitmaps the same way, and writes bitmaps as JPEG into the app cache. The
 * requested size lives in the one shared instance, so setSize changes the target for every later
 * call by any caller. Decoding reads the bounds first, derives a target with computeScaledSize,
 * picks a power-of-two inSampleSize with computeSampleSize, decodes, then scales to the exact
 * target if the result is still larger. A 0x0 size skips resizing and decodes at full size in
 * RGB_565.
 */
package com.obdera.accmobile.personal.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.obdera.framework.util.StorageUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapManager {
    /**
     * Created eagerly at class load; the private constructor leaves this as the only instance.
     */
    private static final BitmapManager INSTANCE = new BitmapManager();
    public static String TAG = "BitmapManager";
    // 请求图片宽度
    private int reqWidth = 100;
    // 请求图片高度
    private int reqHeight = 100;

    private BitmapManager() {
    }

    /**
     * 计算不超过宽高缩放比例的最大2的幂作为采样率
     */
    public static int computeSampleSize(int width, int height,
                                        int targetWidth, int targetHeight) {
        // Uses the smaller of the two shrink ratios so neither axis is sampled below its target,
        // then doubles from 1 while the next power of two still fits. Example: 1000x800 to 100x100
        // gives ratios 10 and 8, so x = 8; ret goes 1, 2, 4, 8 and stops because 16 > 8, returning
        // 8. A source at or under the target gives x < 2 and returns 1.
        double w = width;
        double h = height;
        double x = Math.min(w / targetWidth, h / targetHeight);
        float ret = 1.0F;
        while (ret * 2 <= x) {
            ret = ret * 2;
        }
        return (int) ret;
    }

    /**
     * 单例模式 获取Bitmap管理实例
     *
     * @return
     */
    public static synchronized BitmapManager getInstance() {
        return INSTANCE;
    }

    /**
     * 根据请求的图片的宽高和传递过来的图片的宽高计算缩放后的大小
     *
     * @param reqWidth
     * @param reqHeight
     * @param oldWidth
     * @param oldHeight
     * @return
     */
    public static int computeScaledSize(int reqWidth, int reqHeight,
                                        int oldWidth, int oldHeight) {
        // Works on one axis; callers get the other axis by calling again with width and height
        // arguments swapped. Both zero means no limit, so the old size is kept.
        if (reqWidth == 0 && reqHeight == 0) {
            return oldWidth;
        }
        // Only a height is given, so the width follows the source aspect ratio: a 400x200 source
        // with reqHeight 100 gives 400 * 0.5 = 200.
        if (reqWidth == 0) {
            return (int) (oldWidth * (reqHeight / (double) oldHeight));
        }
        if (reqHeight == 0) {
            return reqWidth;
        }
        // Both given: fit inside the box and keep the aspect ratio. For a 100x100 box and a
        // 400x200 source, the width call has ratio 0.5 and 50 is not above 100, so it returns 100.
        // The swapped height call has ratio 2 and 200 > 100, so it returns 100 / 2 = 50, giving
        // 100x50.
        double ratio = oldHeight / (double) oldWidth;
        if (reqWidth * ratio > reqHeight) {
            reqWidth = (int) (reqHeight / ratio);
        }
        return reqWidth;
    }

    /**
     * 使用ExifInterface获取照片被拍摄的方向
     *
     * @param filepath
     * @return picdegree
     */
    public static int readExifRotation(String filepath) {
        int picdegree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filepath);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation tags map to degrees; normal or mirrored orientations,
            // a missing tag and an IOException all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    // 说明图片是顺时针旋转90度
                    picdegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    picdegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    picdegree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return picdegree;
    }

    /**
     * 根据要求的大小对位图进行缩放
     */
    public Bitmap scaleBitmap(Bitmap bitmap, Context context)
            throws FileNotFoundException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With a 0x0 request the bitmap comes back unchanged.
        if (reqWidth == 0 && reqHeight == 0) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;

        } else {
            options.inJustDecodeBounds = true;

            // No decode happened, so the original size is read from the bitmap itself.
            int oldWidth = bitmap != null ? bitmap.getWidth() : options.outWidth;
            int oldHeight = bitmap != null ? bitmap.getHeight() : options.outHeight;
            int scaledWidth = computeScaledSize(reqWidth, reqHeight, oldWidth, oldHeight);
            int scaledHeight = computeScaledSize(reqHeight, reqWidth, oldHeight, oldWidth);

            // 对位图进行采样
            options.inJustDecodeBounds = false;
            options.inSampleSize = computeSampleSize(oldWidth, oldHeight, scaledWidth, scaledHeight);
            // 根据采样的大小对位图进行缩放
            if (bitmap != null && (bitmap.getWidth() > scaledWidth || bitmap.getHeight() > scaledHeight)) {
                Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                bitmap = tempBitmap;
            }
        }
        return bitmap;
    }

    /**
     * 根据所给的图片的路径转化为bitmap，根据所给的图片要求的大小进行设置缩放
     *
     * @param uri     图片的路径
     * @param context 利用上下文
     */
    public Bitmap decodeUri(Uri uri, Context context)
            throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;
        if (reqWidth == 0 && reqHeight == 0) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Each pass opens a fresh stream because decodeAndClose consumes and closes it; a Uri
            // that cannot be opened throws FileNotFoundException out of this method.
            bitmap = decodeAndClose(context.getContentResolver()
                            .openInputStream(uri), options);

        } else {
            // Bounds-only pass: nothing is decoded, and only outWidth and outHeight are filled for
            // the size and sample calculations.
            options.inJustDecodeBounds = true;
            decodeAndClose(context.getContentResolver()
                    .openInputStream(uri), options);

            int oldWidth = options.outWidth;
            int oldHeight = options.outHeight;
            int scaledWidth = computeScaledSize(reqWidth, reqHeight, oldWidth, oldHeight);
            int scaledHeight = computeScaledSize(reqHeight, reqWidth, oldHeight, oldWidth);

            // 对位图进行采样
            options.inJustDecodeBounds = false;
            options.inSampleSize = computeSampleSize(oldWidth, oldHeight, scaledWidth, scaledHeight);
            // 根据采样的大小对位图进行缩放
            bitmap = decodeAndClose(context.getContentResolver()
                    .openInputStream(uri), options);
            // Sampling only divides by powers of two, so the result may still be too large; it is
            // scaled to the exact size and the intermediate is recycled.
            if (bitmap != null && (bitmap.getWidth() > scaledWidth || bitmap.getHeight() > scaledHeight)) {
                Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                bitmap.recycle();
                bitmap = tempBitmap;
            }
        }

        return bitmap;
    }

    /**
     * 根据所给的图片的路径转化为bitmap，根据所给的图片要求的大小进行设置缩放
     * 照片被旋转过时按拍摄方向交换宽高来计算缩放大小
     *
     * @param filepath 图片的路径
     * @return
     */
    public Bitmap decodeFile(String filepath) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = null;
        if (reqWidth == 0 && reqHeight == 0) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = decodeAndClose(new FileInputStream(new File(
                    filepath)), options);
        } else {
            // Rotation is read first because the stored pixels are unrotated while the requested
            // size refers to the upright picture.
            int degree = readExifRotation(filepath);
            // 获取原图大小
            options.inJustDecodeBounds = true;
            decodeAndClose(new FileInputStream(new File(
                    filepath)), options);
            int oldWidth = 0;
            int oldHeight = 0;
            // For 90 or 270 degrees the stored sides are swapped, so a 4000x3000 photo tagged 90
            // is sized as 3000x4000.
            if (degree == 0 || degree % 180 == 0) {
                oldWidth = options.outWidth;
                oldHeight = options.outHeight;
            } else {
                oldWidth = options.outHeight;
                oldHeight = options.outWidth;
            }
            int scaledWidth = computeScaledSize(reqWidth, reqHeight, oldWidth, oldHeight);
            int scaledHeight = computeScaledSize(reqHeight, reqWidth, oldHeight, oldWidth);
            // 对位图进行采样
            options.inJustDecodeBounds = false;
            options.inSampleSize = computeSampleSize(oldWidth, oldHeight, scaledWidth, scaledHeight);
            // 根据采样的大小对位图进行缩放
            bitmap = decodeAndClose(new FileInputStream(new File(filepath)), options);
            Bitmap tempBitmap;
            if (degree == 0 || degree % 180 == 0) {
                if (bitmap != null && (bitmap.getHeight() > scaledHeight || bitmap.getWidth() > scaledWidth)) {
                    tempBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                    bitmap.recycle();
                    bitmap = tempBitmap;
                }
            } else {
                // Rotated case: the stored bitmap is still unrotated, so the target is scaledHeight by
                // scaledWidth, and the result is not rotated here.
                if (bitmap != null && (bitmap.getHeight() > scaledWidth || bitmap.getWidth() > scaledHeight)) {
                    tempBitmap = Bitmap.createScaledBitmap(bitmap, scaledHeight, scaledWidth, true);
                    bitmap.recycle();
                    bitmap = tempBitmap;
                }
            }


        }
        return bitmap;
    }

    /**
     * 获取图片在缓存目录中对应的文件
     */
    public File getCacheFile(String fileName, Context context) {

        // Null or empty names all share one default.jpg entry.
        if (TextUtils.isEmpty(fileName)) {
            fileName = "default.jpg";
        }
        File dir = StorageUtils.getCacheDirectory(context);
        Md5FileNameGenerator discCache = new Md5FileNameGenerator();
        // The name is hashed into the file name, so the same url always maps to the same cache
        // file whatever characters it holds.
        String fileNameString = discCache.generate(fileName);
        File file = new File(dir, fileNameString);
        return file;
    }



    /**
     * 提供方法用于设置图片要求的大小
     *
     * @param reqWidth
     * @param reqHeight
     */
    public void setSize(int reqWidth, int reqHeight) {
        // Sets the size on the shared instance for all later calls; 0, 0 turns resizing off.
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
    }

    public void saveBitmap(String url, Bitmap bitmap, Context context) {
        // A null bitmap is ignored; otherwise any existing cache file for the url is overwritten.
        if (bitmap == null) {
            return;
        }
        try {
            File file = getCacheFile(url, context);
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG at quality 100. The stream is closed even if compress throws, and a file
                // that cannot be opened is only printed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                closeQuietly(out);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the stream even when decoding throws, so every pass needs a new stream.
     */
    private static Bitmap decodeAndClose(InputStream in, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Null is ignored, and a close failure is printed, never rethrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
