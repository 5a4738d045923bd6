/*
 * Decodes, scales, crops to a circle and caches picture bitmaps. handleResult takes a picker
 * result intent, gets a bitmap from its data extra or by decoding its Uri in decodeUri, crops it
 * with toCircleBitmap and writes it with saveBitmap to the file getImageFile names; loadBitmap
 * reads that file back. decodeUri bounds the size by the maxWidth and maxHeight fields, using
 * computeTargetSize and calculateSampleSize. One shared instance holds those fields.
 */
package com.obdera.accmobile.jijiao.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @描述：     图片辅助工具类
 */
public final class ImageHelper {
    private static final ImageHelper INSTANCE = new ImageHelper();

    /**
     * With both bounds non-zero, decodeUri takes the bounds-then-sample branch.
     */
    private int maxWidth = 100;
    private int maxHeight = 100;
    /**
     * Picks the largest power of two not above the smaller of the two size ratios. For 1600x1200
     * toward 400x300 both ratios are 4, so the loop doubles 1 to 2 to 4 and stops since 8 exceeds
     * 4, returning 4; a target larger than the image gives 1.
     */
    public static int calculateSampleSize(int width, int height, int reqWidth, int reqHeight) {
        final double heightRatio = (double) width / (double) reqWidth;
        final double widthRatio = (double) height / (double) reqHeight;

        double ratio = Math.min(heightRatio, widthRatio);

        float inSampleSize = 1.0f;

        while ((inSampleSize * 2) <= ratio) {
            inSampleSize *= 2;
        }

        return (int) inSampleSize;
    }
    private ImageHelper() {
    }

    /**
     * 获取图片处理工具类单例对象
     *
     * @return 图片处理工具类单例对象
     */
    public static ImageHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 计算将要创建的位图的目标大小
     *
     * @param maxWidth 最大宽度，0表示与最大高度等比缩放
     * @param maxHeight 最大高度，0表示与最大宽度等比缩放
     * @param actualWidth 实际宽度
     * @param actualHeight 实际高度
     * @return 新建位图的目标大小
     */
    public static int computeTargetSize(int maxWidth, int maxHeight, int actualWidth, int actualHeight) {
        // With both bounds 0 the actual width is kept. decodeUri also calls this with width and
        // height swapped to get the height.
        if (maxWidth == 0 && maxHeight == 0) {
            return actualWidth;
        }

        if (maxWidth == 0) {
            // Only a height bound: the width scales by maxHeight over actualHeight, so 400x200
            // under height 100 gives 200.
            return (int) (actualWidth * ((double) maxHeight / actualHeight));
        } else if (maxHeight == 0) {
            // Only a width bound: the bound itself becomes the width.
            return maxWidth;
        } else {
            // Fits the aspect ratio inside both bounds. For 100x100 and a 400x200 image, width 100
            // gives height 50, which fits, so 100; swapped, the 200x400 view gives height 200,
            // over 100, so it shrinks to 50, making the target 100x50.
            double actualRatio = (double) actualHeight / actualWidth;;
            int targetWidth = maxWidth;
            double targetHeight = targetWidth * actualRatio;

            if (targetHeight > maxHeight) {
                targetHeight = maxHeight;
                targetWidth = (int) (targetHeight / actualRatio);
            }

            return targetWidth;
        }
    }

    /**
     * 将位图进行圆角处理
     *
     * @param input 源位图
     * @return 圆角处理后的位图
     */
    public Bitmap toCircleBitmap(Bitmap input) {

        int width = input.getWidth();
        int height = input.getHeight();

        float radius = 0;

        float sx = 0;
        float sy = 0;
        float dx = 0;
        float dy = 0;

        // Takes the centered square of a wide image, or the top square of a tall one: for 300x200
        // the side is 200 and the source runs from x 50 to 250, while 200x300 uses its top
        // 200x200. The output is side by side.
        if (width <= height) {
            int outSideLength = width;
            radius = outSideLength / 2;
            sx = 0;
            sy = 0;
            dx = outSideLength;
            dy = outSideLength;
        } else {
            int outSideLength = height;
            radius = outSideLength / 2;
            sx = (width - outSideLength) / 2;
            sy = 0;
            dx = width - sx;
            dy = outSideLength;
        }

        Bitmap output = Bitmap.createBitmap((int) (dy - sy), (int) (dy - sy), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect src = new Rect((int) (sx), (int) (sy), (int) (dx), (int) (dy));
        final Rect dst = new Rect(0, 0, (int) (dy - sy), (int) (dy - sy));
        final RectF dstF = new RectF(dst);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.WHITE);
        // A round rect with radius half the side is a full circle; SRC_IN then keeps the picture
        // only where that circle was drawn, leaving the corners transparent.
        canvas.drawRoundRect(dstF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(input, src, dst, paint);

        return output;
    }

    /**
     * 将Uri对象对应的图片数据流解析为Bitmap对象（Uri将被转换为图片数据流）
     *
     * @param uri 希望解析的图片数据对应的Uri对象
     * @param context 上下文对象
     * @return 解析得到的Bitmap对象
     * @throws FileNotFoundException
     */
    public Bitmap decodeUri(Uri uri, Context context) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();

        Bitmap bitmap;
        // With no bounds the image is decoded whole in RGB_565, which has no alpha channel.
        if (maxWidth == 0 && maxHeight == 0) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = decodeAndClose(context.getContentResolver().openInputStream(uri), options);
        } else {
            // The first pass reads only the dimensions; each pass opens a new stream because
            // decodeAndClose closes the one it gets.
            options.inJustDecodeBounds = true;
            decodeAndClose(context.getContentResolver().openInputStream(uri), options);

            int actualWidth = options.outWidth;
            int actualHeight = options.outHeight;
            int desiredWidth = computeTargetSize(maxWidth, maxHeight, actualWidth, actualHeight);
            int desiredHeight = computeTargetSize(maxHeight, maxWidth, actualHeight, actualWidth);

            options.inJustDecodeBounds = false;
            // The power-of-two sample shrinks the image while decoding; if it still exceeds the
            // target it is scaled exactly and the larger copy recycled. A 1600x1200 image under
            // 100x100 bounds targets 100x75, samples by 16, decodes to 100x75 and is kept as is.
            options.inSampleSize = calculateSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tmpBitmap = decodeAndClose(context.getContentResolver().openInputStream(uri), options);

            if (tmpBitmap != null && (tmpBitmap.getWidth() > desiredWidth || tmpBitmap.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tmpBitmap, desiredWidth, desiredHeight, true);
                tmpBitmap.recycle();
            } else {
                bitmap = tmpBitmap;
            }
        }

        return bitmap;
    }

    /**
     * 从保存 图片的文件中加载图片
     *
     * @return
     */
    public Bitmap loadBitmap(String name, Context context) {

        File file = getImageFile(name, context);
        if (file.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(file.toString());
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * 处理图片选择返回的结果
     *
     * @param data
     */
    public Bitmap handleResult(String name, Intent data, Context context) {
        Bitmap bitmap = null;
        // The data extra is preferred and the Uri is decoded only when that extra is absent or
        // holds no bitmap; a missing file is logged and leaves the bitmap null.
        if (data != null) {
            try {
                Uri imageUri = data.getData();
                Bundle extras = data.getExtras();
                if (extras != null) {
                    bitmap = (Bitmap) extras.get("data");
                    if (bitmap == null) {
                        bitmap = decodeUri(imageUri, context);
                    }
                } else {
                    bitmap = decodeUri(imageUri, context);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The crop runs only on a non-null bitmap, saveBitmap also skips null, and the cropped
        // bitmap is what gets returned.
        if (bitmap != null) {
            bitmap = toCircleBitmap(bitmap);
        }
        saveBitmap(name, bitmap, context);
        return bitmap;
    }

    /**
     * 保存图片文件
     *
     * @param bitmap
     * @param context
     */
    public void saveBitmap(String name, Bitmap bitmap, Context context) {

        if (bitmap != null) {
            try {
                File file = getImageFile(name, context);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    // Written as JPEG at quality 100, overwriting any earlier file of the same
                    // name; the stream is closed even if compress throws.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } finally {
                    closeQuietly(out);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same name always maps to the same file: the name plus .jpg is hashed with
     * Md5FileNameGenerator inside the image loader's cache directory, and a null name uses
     * default.jpg.
     */
    public File getImageFile(String name, Context context) {
        String fileName = null;
        if (name != null) {
            fileName = name + ".jpg";
        } else {
            fileName = "default.jpg";
        }

        File cropImageFile = new File(StorageUtils.getCacheDirectory(context), new Md5FileNameGenerator().generate(fileName));
        return cropImageFile;
    }

    /**
     * Closes the stream whether decoding succeeds, returns null or throws.
     */
    private static Bitmap decodeAndClose(InputStream in, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
