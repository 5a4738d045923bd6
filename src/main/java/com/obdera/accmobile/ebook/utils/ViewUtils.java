/*
 * Holds two static helpers: one maps a numeric rating string to a star count in half-star steps,
 * and the other scales a size by the display's scaled density.
 */
package com.obdera.accmobile.ebook.utils;

import android.content.Context;

/**
 * 杂七杂八的 ， view 相关方法
 *
 */
public class ViewUtils {
    /**
     * 得到星评几颗星星
     */
    public static double toRating(String evalueValue) {
        // Anything not matched below gives 5.0: zero, negatives, values above 90, and strings that
        // fail to parse (the exception is swallowed).
        double score = 5.0;
        //天 判断score 的范围，来决定星级数，例如：0.5级 、1.5级、2级、3级、...、5级
        try {
            // Each band of ten adds half a star. For example, 1–10 gives 50 / 100.0 = 0.5, 11–20
            // gives 1.0, 41–50 gives 2.5 and 81–90 gives 4.5.
            int number = 50;
            int value = Integer.parseInt(evalueValue);
            //第一颗星
            if (value >= 1 && value <= 10) {
                score = number / 100.0;
            }
            //第一颗星
            else if (value >= 11 && value <= 20) {
                score = number / 50.0;
            }
            //第二颗星
            else if (value >= 21 && value <= 30) {
                score = number / 100.0 * 3;
            }
            //第二颗星
            else if (value >= 31 && value <= 40) {
                score = number / 25.0;
            }
            //第三颗星
            else if (value >= 41 && value <= 50) {
                score = number / 100.0 * 5;
            }
            //第三颗星
            else if (value >= 51 && value <= 60) {
                score = number / 50.0 * 3;
            }
            //第四颗星
            else if (value >= 61 && value <= 70) {
                score = number / 100.0 * 7;
            }
            //第四颗星
            else if (value >= 71 && value <= 80) {
                score = number / 25.0 * 2;
            }
            //第五颗星
            else if (value >= 81 && value <= 90) {
                score = number / 100.0 * 9;
            }
        } catch (Exception e) {
        }
        return score;
    }

    /**
     * 像素转化
     */
    public static int spToPx(Context context,float pxValue) {
        // Adding 0.5 before the int cast rounds positive input to the nearest pixel: 15 at
        // scaledDensity 1.5 gives 22.5 + 0.5 = 23.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue * scale + 0.5f);
    }
}
