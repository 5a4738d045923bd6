package com.obdera.accmobile.live.playback;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts dp to whole pixels and reads the screen size.
 */
public class DensityUtil {

    /** dp to pixels on the given context's display, rounded to the nearest pixel. */
    public static int dpToPx(Context context, double dp) {
        return toPx(metrics(context), dp);
    }

    public static int dip2px(Context context, double dp) {
        return toPx(metrics(context), dp);
    }

    public static int dp2px(Context context, double dp) {
        return toPx(metrics(context), dp);
    }

    public static int dipToPx(Context context, double dp) {
        return toPx(metrics(context), dp);
    }

    /** dp to pixels on the system's display, for code without a context. */
    public static int dip2px(double dp) {
        return toPx(Resources.getSystem().getDisplayMetrics(), dp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
    }

    private static int toPx(DisplayMetrics metrics, double dp) {
        return (int) (dp * metrics.density + 0.5);
    }
}
