package com.obdera.accmobile.exam.newexam.util;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels.
 */
public class DpUtil {

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
