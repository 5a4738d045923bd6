/*
 * Reads the default display's pixel metrics through the activity's WindowManager. It either
 * returns the raw screen width or a height derived from that width at a 1280 by 720 ratio.
 */
package com.obdera.accmobile.permission;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class DisplayUtils {
    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Activity activity) {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // widthPixels and heightPixels are physical pixels, not dp. Both are logged, but only the
        // width is returned.
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        Log.d("width", String.valueOf(width));
        Log.d("width", String.valueOf(height));

        return width;
    }

    /**
     * 根据屏幕宽度获取对应的高度
     */
    public static int getScaledWidth(Activity activity) {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Scales the width by 720/1280. For a width of 1080 this gives 1080 / 1280 * 720 = 607.5,
        // which the int cast truncates to 607.
        int height = (int) ((double) width / (double) 1280 * 720);
        Log.d("width", String.valueOf(width));
        return height;
    }
}
