/*
 * Stores the skin plugin's suffix string in a private preferences file named skin_plugin_pref and
 * can wipe that file. Both methods commit synchronously, and clearPrefs returns whether that
 * commit succeeded.
 */
package com.obdera.accmobile.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPluginPrefs {
    private Context context;

    public SkinPluginPrefs(Context context) {
        this.context = context;
    }

    public void saveSuffix(String packageName) {
        SharedPreferences settings = context.getSharedPreferences("skin_plugin_pref", Context.MODE_PRIVATE);
        settings.edit().putString("key_plugin_suffix", packageName).commit();
    }

    public boolean clearPrefs(){
        SharedPreferences settings = context.getSharedPreferences("skin_plugin_pref", Context.MODE_PRIVATE);
        return settings.edit().clear().commit();
    }
}
