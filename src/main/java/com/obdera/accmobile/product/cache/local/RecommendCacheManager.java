package com.obdera.accmobile.product.cache.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;

/**
 * 商城推荐页的本地缓存：按分类和科目保存最近一次返回的推荐 JSON，无网时展示
 */
public class RecommendCacheManager {

    private static final String PREFS = "mall_recommend_cache";

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cached JSON for these arguments, or null when none was saved. */
    public static String load(String categoryId, String subjectId) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(categoryId + "_" + subjectId, null);
    }

    public static void save(String categoryId, String subjectId, String json) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(categoryId + "_" + subjectId, json).apply();
        }
    }
}
