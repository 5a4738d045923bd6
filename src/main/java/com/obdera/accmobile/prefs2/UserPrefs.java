/*
 * Lazily created singleton over the SharedPreferences inherited as prefs from SessionPrefs, adding
 * typed save and read methods for login-related keys. Every save opens an editor, writes one key
 * and commits before returning. Some keys are built from a prefix passed by the caller, so
 * saveIsFirst and isFirst must be given the same prefix to refer to the same value.
 */
package com.obdera.accmobile.prefs2;

import android.content.SharedPreferences;

import com.obdera.framework.session.SessionPrefs;

public class UserPrefs extends SessionPrefs {

    protected static UserPrefs instance = null;

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static UserPrefs getInstance() {
        if (null == instance) {
            instance = new UserPrefs();
        }
        return instance;
    }

    public void saveLoginTypeId(String prefix, String loginTypeID) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(prefix + "LoginTypeID", loginTypeID);
        // commit writes to storage before it returns, so each save method here blocks until the
        // write is done.
        editor.commit();
    }

    public void saveIsFirst(String prefix, boolean isFirst) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(prefix + "IsFirst", isFirst);
        editor.commit();
    }

    public void saveSavePassword(boolean isSavePassword) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isSavePassword", isSavePassword);
        editor.commit();
    }

    public void saveLogin(boolean isLogin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isLogin", isLogin);
        editor.commit();
    }

    public boolean isFirst(String prefix) {
        // Defaults to true, so a prefix that was never saved reads as first. For example,
        // isFirst("a") stays true until saveIsFirst("a", false) is called.
        return prefs.getBoolean(prefix + "IsFirst", true);
    }

    public void saveLastAgentId(String lastAgentId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_agentid", lastAgentId);
        editor.commit();
    }

    public void saveAreaId(String areaId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("areaId", areaId);
        editor.commit();
    }

    public void saveMemberId(String memberId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("memberID", memberId);
        editor.commit();
    }

    public void saveUid(String uid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("uid", uid);
        editor.commit();
    }

    public void saveUserId(String userId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userID", userId);
        editor.commit();
    }

    public boolean isSavePassword() {
        // Defaults to true when nothing has been saved.
        return prefs.getBoolean("isSavePassword", true);
    }

    public String getLastAgentId() {
        // Returns the empty string, not null, when no agent id has been saved.
        return prefs.getString("last_agentid", "");
    }

    public int getMediaCheck() {
        // Returns 0 when unset. Calling putInt2 with the key "mediacheck" is one way to set it.
        return prefs.getInt("mediacheck", 0);
    }

    public void putInt2(String key, int value) {
        // Forwards to the inherited putInt.
        putInt(key, value);
    }

}
