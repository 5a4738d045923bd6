/*
 * Keeps one lazily created accessor for the private "analysis" shared preferences file, which
 * holds the app key, platform source, uid and version as strings that read back as empty strings
 * when unset. The framework id and framework version are not stored here but read from
 * SessionPrefs. Each setter saves with commit, which writes synchronously, so the value is on disk
 * when the call returns.
 */
package com.obdera.datamanager.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.session.SessionPrefs;

public class AnalysisPrefs {
    private static AnalysisPrefs instance;
    private SharedPreferences prefs;

    private AnalysisPrefs(Context context) {
        prefs = context.getSharedPreferences("analysis", Context.MODE_PRIVATE);
    }

    /**
     * 获取分析工具setting实例对象
     *
     * @return AnalysisPrefs
     */
    public static AnalysisPrefs getInstance() {
        if (instance == null) {
            // Uses the application context, so the first request must come after
            // BaseVolleyApplication.context has been set.
            instance = new AnalysisPrefs(BaseVolleyApplication.context);
        }
        return instance;
    }

    public String getAppKey() {
        return prefs.getString("appkey", "");
    }

    public String getFrameworkId() {
        return SessionPrefs.getInstance().getLongtimeNew();
    }

    public String getPlatformSource() {
        // Reads and writes both use the key spelled platfromsource, so any change to the spelling
        // must be made in both places.
        return prefs.getString("platfromsource", "");
    }

    public String getFrameworkVersion() {
        return SessionPrefs.getInstance().getTokenNew();
    }

    public String getUid() {
        // DataRecordDao filters every query by this value.
        return prefs.getString("uid", "");
    }

    public String getVersion() {
        return prefs.getString("version", "");
    }

    public void setUid(String uid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("uid", uid);
        editor.commit();
    }

    public void setVersion(String version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("version", version);
        editor.commit();
    }

    public void setPlatformSource(String version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("platfromsource", version);
        editor.commit();
    }

    public void setAppKey(String appKey) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("appkey", appKey);
        editor.commit();
    }
}
