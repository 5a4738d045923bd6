/*
 * Static account state for the whole app: an in-memory uid and three flags, mirrored to one
 * private preferences file, plus profile values read and written straight to that file. Flags move
 * between memory and file only through loadFlags and saveFlags, and uid only through setUid. The
 * login checks read the uid field alone. Each write uses its own editor and commit, so it reaches
 * disk synchronously.
 */
package com.telnofen.questionlibray.common.account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.BaseVolleyApplication;

import org.simple.eventbus.EventBus;
import android.content.Context;

/**
 * Static login state. The flags and the account values are stored in the "FirstTimeFile"
 * preferences; uid is held in memory, and saved there too by setUid.
 */
public class UserSession {

    public static  boolean isVip,isComplete,isProfessor;
    public static String uid;

    /**
     * Removes only the uid and the three flag keys; isLogin, username, token and the other profile
     * keys stay saved.
     */
    public static void clearPreferences(){
        SharedPreferences sp = BaseVolleyApplication.getInstance().getSharedPreferences("FirstTimeFile", Context.MODE_PRIVATE);
        sp.edit().remove("uid").commit();
        sp.edit().remove("isVIP").commit();
        sp.edit().remove("isComplete").commit();
        sp.edit().remove("isProfessor").commit();
    }


    /**
     * Clears the saved keys above and the flags in memory; the uid field is not changed here.
     */
    public static void reset() {
        clearPreferences();
        isVip = false; isComplete = false; isProfessor = false;
    }

    /**
     * On an empty uid it also posts "login" under the login tag to the default EventBus, then
     * returns false.
     */
    public static boolean checkLoggedIn(){
        if (uid == null || TextUtils.isEmpty(uid)){
            postLoginEvent();
            return false;
        }
        return true;
    }

    /**
     * Same test without the event; TextUtils treats null as empty, so a null uid gives false.
     */
    public static boolean isLoggedIn(){
        return !TextUtils.isEmpty(uid);
    }

    public static void postLoginEvent(){
        EventBus.getDefault().post("login","EVENT_BUS_TAG_LOGIN");
    }

    public static void loadFlags(){
        SharedPreferences sp = BaseVolleyApplication.getInstance().getSharedPreferences("FirstTimeFile", Context.MODE_PRIVATE);
        // Missing keys read as false.
        isVip = sp.getBoolean("isVIP", false);
        isComplete= sp.getBoolean("isComplete", false);
        isProfessor = sp.getBoolean("isProfessor", false);
    }

    /**
     * Writes the file only; call loadFlags to bring the static fields in line.
     */
    public static void saveFlags(boolean isVip,boolean isComplete,boolean isProfessor){
        SharedPreferences sp = BaseVolleyApplication.getInstance().getSharedPreferences("FirstTimeFile", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isVIP", isVip).commit();
        sp.edit().putBoolean("isComplete", isComplete).commit();
        sp.edit().putBoolean("isProfessor", isProfessor).commit();
    }

    private static SharedPreferences prefs() {
        return BaseVolleyApplication.getInstance().getSharedPreferences("FirstTimeFile", Context.MODE_PRIVATE);
    }

    /**
     * Sets the uid in memory and saves it, under the "uid" key that clearPreferences removes.
     */
    public static void setUid(String value) {
        uid = value;
        // A null value makes putString remove the key, so setUid(null) clears both copies.
        prefs().edit().putString("uid", value).commit();
    }

    /**
     * The uid in memory, else the saved one; "" when none.
     */
    public static String getUid() {
        // Example: with the field null and the file holding "42", this returns "42" but does not
        // fill the field, so isLoggedIn still returns false.
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        return prefs().getString("uid", "");
    }

    public static String getUserId() {
        return getUid();
    }

    /** The saved login flag; set on login. */
    public static boolean isLogin() {
        // Independent of uid: in this class only setLoggedIn changes this flag.
        return prefs().getBoolean("isLogin", false);
    }

    public static void setLoggedIn(boolean loggedIn) {
        prefs().edit().putBoolean("isLogin", loggedIn).commit();
    }

    public static void setUsername(String username) {
        prefs().edit().putString("username", username).commit();
    }

    public static String getUsername() {
        return prefs().getString("username", "");
    }

    public static String getUserName() {
        return getUsername();
    }

    /** The name the user logs in with. */
    public static String getLoginName() {
        return getUsername();
    }

    public static void setNickname(String nickname) {
        prefs().edit().putString("nickname", nickname).commit();
    }

    public static void setAvatar(String avatarUrl) {
        prefs().edit().putString("avatar", avatarUrl).commit();
    }

    public static void setToken(String token) {
        prefs().edit().putString("token", token).commit();
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    /** The session id the app's preferences hold. */
    public static String getSid() {
        // Read from AppPreferences, not from this class's preferences file.
        return AppPreferences.getInstance().getSid();
    }

    /** Push messages are addressed to the user by uid. */
    public static String getPushAlias() {
        return getUid();
    }

    public static void saveSsoUid(String ssoUid) {
        prefs().edit().putString("sso_uid", ssoUid).commit();
    }

    public static String getSubjectId() {
        return prefs().getString("subject_id", "");
    }

    public static void setBuy(boolean buy) {
        prefs().edit().putBoolean("isBuy", buy).commit();
    }

    public static boolean isBuy() {
        return prefs().getBoolean("isBuy", false);
    }
}
