package com.obdera.accmobile.cache.tab;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;

/**
 * The names of the main screen's bottom tabs as last sent by the server, kept in preferences.
 */
public class BottomTabCache {

    /** The value for a tab whose name was never cached. */
    private static final String NO_CACHE = "nocache";

    private static final String PREFS = "bottom_tab_cache";

    /** The cached name of tab index, or {@link #NO_CACHE}. */
    public static String getTabName(int index) {
        Context context = BaseVolleyApplication.appContext;
        if (context == null) {
            return NO_CACHE;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString("tab_name_" + index, NO_CACHE);
    }
}
