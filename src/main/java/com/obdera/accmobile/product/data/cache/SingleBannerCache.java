package com.obdera.accmobile.product.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;

/**
 * 商城推荐页单图广告位的本地缓存：按请求参数保存最近一次返回的 JSON
 */
public class SingleBannerCache {

    private static final String PREFS = "mall_single_banner_cache";

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cached JSON for these arguments, or null when none was saved. */
    public static String get(String firstCourseId, String courseId, String productType, String readType, String tagDes) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(firstCourseId + "_" + courseId + "_" + productType + "_" + readType + "_" + tagDes, null);
    }

    public static void save(String firstCourseId, String courseId, String productType, String readType, String tagDes, String json) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(firstCourseId + "_" + courseId + "_" + productType + "_" + readType + "_" + tagDes, json).apply();
        }
    }
}
