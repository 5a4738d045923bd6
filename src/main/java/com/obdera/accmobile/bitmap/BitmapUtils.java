/*
 * Converts camera preview frames and image files into Bitmaps and writes image data to disk.
 * Camera frames go through fixByteToBitmap, which turns NV21 bytes into a JPEG, decodes it
 * down-sampled and passes it to rotateAndMirror for a horizontal flip plus rotation. saveTempJpeg
 * writes raw bytes to a fixed temp.jpg. saveBitmap compresses a Bitmap to a given path and asks
 * the media scanner to index it. rotateAndMirror recycles its input whenever it returns a new
 * Bitmap, and saveBitmap recycles its input after a successful write, so callers must not use the
 * input afterwards.
 */
package com.obdera.accmobile.bitmap;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.obdera.accmobile.app.ui.ModelApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 位图处理
 */

public class BitmapUtils {
    /**
     * 图像的翻转
     *
     * @param rotateDegree 旋转角度
     */
    public static Bitmap rotateAndMirror(Bitmap bm, float rotateDegree) {
        // A null input gives null rather than an exception, so a failed decode in fixByteToBitmap
        // passes straight through as null.
        if (bm == null)
            return null;
        int w = bm.getWidth();
        int h = bm.getHeight();
        Matrix mtx = new Matrix();
        // The mirror is applied first and the rotation after it, because post operations
        // concatenate in call order; swapping the two calls changes the result for 90 and 270
        // degree turns.
        mtx.postScale(-1, 1); //镜像水平翻转
        mtx.postRotate(rotateDegree);
        // Filtering is off, so pixels are mapped without bilinear smoothing.
        Bitmap bm2 = Bitmap.createBitmap(bm, 0, 0, w, h, mtx, false);
        // createBitmap may hand back the source object itself, and recycling it in that case would
        // destroy the returned Bitmap.
        if (bm2.equals(bm))
            return bm2;
        // Otherwise the source is freed here and is unusable by the caller after this call.
        bm.recycle();
        return bm2;
    }

    /**
     * 根据文件路径解码图片
     */
    public static Bitmap decodeFile(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution; BitmapFactory returns null when the path
        // cannot be decoded.
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static Bitmap fixByteToBitmap(byte[] data, Camera camera, int rotate,
                                         int mediaFaceBackCamera) {
        try {
            Log.d("BitmapUtils", "fixByteToBitmap: rotate == " + rotate);
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            // The buffer is read as NV21 at the camera's current preview size, so data must hold a
            // frame of exactly those dimensions.
            YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21, previewSize.width, previewSize.height, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Compressing the whole frame to JPEG at quality 100 turns the raw YUV data into a
            // format BitmapFactory can decode.
            yuvimage.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 100, baos);
            byte[] rawImage = baos.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // A sample size of 4 shrinks each side by four, e.g. a 640x480 preview decodes to
            // 160x120, and RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0,
                    rawImage.length, options);
            // When mediaFaceBackCamera is 1 the angle is turned the other way, e.g. rotate 90
            // becomes 360 - 90 = 270; any other value passes rotate through unchanged.
            if (mediaFaceBackCamera == 1) {
                return rotateAndMirror(bitmap, 360 - rotate);
            } else {
                return rotateAndMirror(bitmap, rotate);
            }
        } catch (Exception e) {
            // Any failure, including a null camera or a decode error, ends as null.
            return null;
        }
    }

    /**
     * 保存照片到本地
     *
     * @return 文件路径，失败时返回空字符串
     */
    public static String saveTempJpeg(byte[] data, Context context) {
        // A null context or null or empty data returns an empty string, the same value returned
        // for a failed write.
        if (context == null || null == data || data.length == 0) {
            return "";
        }
        String path;
        //外部存储不是模拟存储时使用应用缓存目录
        if (!Environment.isExternalStorageEmulated()) {
            path = context.getCacheDir().getAbsolutePath() + File.separator + "temp.jpg";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "temp.jpg";
        }

        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            // The path is returned only after the finally block runs, and closing the buffered
            // stream there flushes the bytes to the file.
            return path;
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when opening or writing threw.
        return "";
    }

    public static void saveBitmap(Context context, Bitmap bitmap, String path) {
        // A null context skips the save entirely.
        if (context == null) {
            return;
        }
        File f = new File(path);
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(f));
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    outputStream)) {
                // If compression fails the method returns without a broadcast and without
                // recycling; the finally block still closes the stream.
                return;
            }
            // Flushing before the broadcast ensures the bytes are in the file when the scanner is
            // told about it.
            outputStream.flush();
            //加上此段代码才能在手机图片中看到
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = null;
            if (ModelApplication.getAppContext() != null) {
                // From Android N a content URI is built through FileProvider with the authority
                // package name plus .fileprovider, which must be declared in the manifest;
                // FileProvider throws IllegalArgumentException for a file outside its configured
                // paths, and that is caught below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", f);
                } else {
                    uri = Uri.fromFile(f);
                }
                intent.setData(uri);
                // The broadcast goes through the application context and is skipped entirely when
                // that context is null.
                ModelApplication.getAppContext().sendBroadcast(intent);
            }


            outputStream.close();
            // The bitmap is recycled only after a successful write, so it must not be used once
            // this call returns normally.
            bitmap.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // This closes the stream on every exit path, including the early return after a failed
            // compress and after exceptions.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
