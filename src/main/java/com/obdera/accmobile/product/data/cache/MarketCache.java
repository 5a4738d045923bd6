package com.obdera.accmobile.product.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;

/**
 * 商城推荐页营销位的本地缓存：按请求参数保存最近一次返回的 JSON
 */
public class MarketCache {

    private static final String PREFS = "mall_market_cache";

    private static SharedPreferences prefs() {
        Context context = BaseVolleyApplication.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cached JSON for these arguments, or null when none was saved. */
    public static String get(String productType, String categoryId, String subCategoryId) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(productType + "_" + categoryId + "_" + subCategoryId, null);
    }

    public static void save(String productType, String categoryId, String subCategoryId, String json) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(productType + "_" + categoryId + "_" + subCategoryId, json).apply();
        }
    }
}
