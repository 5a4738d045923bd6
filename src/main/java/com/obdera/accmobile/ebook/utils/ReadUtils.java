package com.obdera.accmobile.ebook.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.WindowManager;

import com.obdera.framework.log.Logger;
import com.obdera.framework.session.SiteCodeResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Helpers of the e-book reader: the window brightness, the page backgrounds and reading the
 * stored pages (bought books keep them encrypted).
 */
public class ReadUtils {

    private static final String TAG = "ReadUtils";

    private ReadUtils() {
    }

    /**
     * Sets the window's brightness from a 0–100 value; 0 is kept just above black.
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        if (activity == null) {
            return;
        }
        int value = Math.max(1, Math.min(100, brightness));
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = value / 100f;
        activity.getWindow().setAttributes(params);
    }

    public static void setBrightness(Activity activity, int brightness) {
        setScreenBrightness(activity, brightness);
    }

    public static void applyBrightness(Activity activity, int brightness) {
        setScreenBrightness(activity, brightness);
    }

    /**
     * A page background of one colour, of the given size.
     */
    public static Bitmap buildCoverBitmap(int color, int width, int height, Context context) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.RGB_565);
        new Canvas(bitmap).drawColor(color);
        return bitmap;
    }

    /**
     * The drawable resource decoded and scaled to the given size; a blank white page when it
     * cannot be decoded.
     */
    public static Bitmap decodeScaledBitmap(int resId, int width, int height, Context context) {
        int w = Math.max(1, width);
        int h = Math.max(1, height);
        Bitmap source = null;
        try {
            source = BitmapFactory.decodeResource(context.getResources(), resId);
        } catch (Exception e) {
            Logger.error(TAG, "decode failed: " + e);
        }
        if (source == null) {
            return buildCoverBitmap(0xFFFFFFFF, w, h, context);
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, w, h, true);
        if (scaled != source) {
            source.recycle();
        }
        return scaled;
    }

    /**
     * The text of a stored page; encrypted is true for the copies of bought books, which are
     * kept encrypted. Null when the file is missing or cannot be read.
     */
    public static String readFile(String path, boolean encrypted) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            String text = out.toString();
            return encrypted ? Crypto.decrypt(text, SiteCodeResolver.defaultSuffix) : text;
        } catch (Exception e) {
            Logger.error(TAG, "read failed: " + path + " " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String loadHtmlFile(String path, boolean encrypted) {
        return readFile(path, encrypted);
    }
}
