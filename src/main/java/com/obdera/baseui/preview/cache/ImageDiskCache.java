/*
 * Saves bitmaps as JPEG files in the image loader's cache directory and reads them back, naming
 * each file by an MD5 hash of a caller's key. It can also crop a bitmap to a circle. getCacheFile
 * maps a key to its file and is shared by save and load, while remove repeats the same mapping
 * before deleting. The single instance is created eagerly and keeps no state between calls.
 */
package com.obdera.baseui.preview.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 磁盘高速缓存
 */
public final class ImageDiskCache {
    private int maxWidth = 100;
    private int maxHeight = 100;

    private static final ImageDiskCache instance = new ImageDiskCache();

    private ImageDiskCache() {

    }

    public static synchronized ImageDiskCache getInstance() {
        return instance;
    }

    public void remove(final String key, Context context) {
        // A null or empty key falls back to one fixed name, so all such keys share a single file.
        String fileName = TextUtils.isEmpty(key) ? "default.jpg" : key;
        File file = new File(StorageUtils.getCacheDirectory(context), new Md5FileNameGenerator().generate(fileName));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 获取相应的key文件对象
     */
    public File getCacheFile(final String key, Context context) {
        String fileName = TextUtils.isEmpty(key) ? "default.jpg" : key;
        return new File(StorageUtils.getCacheDirectory(context), new Md5FileNameGenerator().generate(fileName));
    }

    /**
     * 将bitmap保持到本地
     */
    public void save(final String key, final Bitmap bmp, Context context) {
        // A null bitmap writes nothing and leaves any existing file in place.
        if (null == bmp)
            return;

        File file = getCacheFile(key, context);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the JPEG maximum; the JPEG format stores no alpha channel.
            bmp.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    out);

        } catch (IOException e) {
            // An unwritable target (nothing is saved) or a failed close is only logged.
            e.printStackTrace();
        }
    }

    /**
     * 加载文件 然后 加载成bitmap
     */
    public Bitmap load(final String key, Context context) {
        Bitmap bmp = null;
        final File file = getCacheFile(key, context);
        if (file.exists()) {
            // decodeFile returns null when the file can't be decoded, so the caller gets null both
            // for a missing entry and for an unreadable one.
            bmp = BitmapFactory.decodeFile(file.toString());
        }
        return bmp;

    }

    /**
     * 将bitmap变成圆形
     */
    public Bitmap toCircle(Bitmap bmp) {

        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int diameter;

        float sampleSize;
        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;

        // Picks the largest square. Portrait or square input uses the top width-by-width square,
        // and landscape input is centered: 200x100 gives diameter 100, left 50 and right 150.
        if (bmpWidth <= bmpHeight) {
            diameter = bmpWidth;
            // Integer division, so an odd diameter such as 101 gives a corner radius of 50.
            sampleSize = diameter / 2;
            right = bmpWidth;
            bottom = diameter;
        } else {
            diameter = bmpHeight;
            sampleSize = diameter / 2;
            left = (bmpWidth - bmpHeight) / 2;
            top = 0;
            right = bmpWidth - (bmpWidth - bmpHeight) / 2;
            bottom = diameter;
        }

        // 构建一个正方形的图
        Bitmap output = Bitmap.createBitmap(diameter, diameter,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xffffffff;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right,
                (int) bottom);
        final Rect dst = new Rect(0, 0, diameter,
                diameter);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // 画一个圆 半径 为sample size 然后 剪裁成圆形
        canvas.drawRoundRect(rectF, sampleSize, sampleSize, paint);

        // SRC_IN keeps bitmap pixels only where the white circle was drawn, which leaves the
        // corners transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, src, dst, paint);
        return output;

    }

}
