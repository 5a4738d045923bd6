package com.obdera.accmobile.product.cache.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;

/**
 * 商城科目列表的本地缓存：按辅导课程（eduCourseId）保存最近一次返回的科目 JSON，无网时展示
 */
public class SubjectCacheManager {

    private static final String PREFS = "mall_subject_cache";

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cached JSON for these arguments, or null when none was saved. */
    public static String load(String eduCourseId) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(eduCourseId, null);
    }

    public static void put(String eduCourseId, String json) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(eduCourseId, json).apply();
        }
    }
}
