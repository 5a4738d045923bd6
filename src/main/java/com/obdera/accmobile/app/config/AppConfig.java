package com.obdera.accmobile.app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.obdera.accmobile.app.common.AppPreferences;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.AppInfoUtils;
import com.obdera.framework.util.ConfigManager;
import com.telnofen.questionlibray.common.account.UserSession;

import java.io.File;
import java.util.Properties;

/**
 * 应用设置：播放与网络选项（存于 "app_config" 偏好）、当前用户与购买状态、下载与缓存目录。
 */
public class AppConfig {

    private static AppConfig instance;

    /** Whether the player plays audio only; held in memory. */
    private static boolean audioMode;
    /** Whether the player plays a local file; held in memory. */
    private static boolean localPlay;

    private SharedPreferences prefs;

    private AppConfig() {
    }

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            prefs = BaseVolleyApplication.appContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    private void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /****************************** user ******************************************/

    public static String getUid() {
        return UserSession.getUid();
    }

    public static String getUserId() {
        return UserSession.getUid();
    }

    public static String getUserName() {
        return UserSession.getUserName();
    }

    public static void saveUid(String uid) {
        UserSession.setUid(uid);
    }

    public static boolean isLogin() {
        return UserSession.isLogin();
    }

    public static boolean isLoggedIn() {
        return UserSession.isLogin();
    }

    /** The session id the app's preferences hold. */
    public static String getSessionId() {
        return AppPreferences.getInstance().getSid();
    }

    /** Whether the user bought the current course, as saved by UserSession.setBuy. */
    public static boolean isBuy() {
        return UserSession.isBuy();
    }

    public static boolean isPurchased() {
        return isBuy();
    }

    /** The long-time token of the session, sent as "ltime". */
    public String getLearnTime() {
        return SessionPrefs.getInstance().getLongtimeNew();
    }

    /** The private key that signs requests. */
    public String getSecretKey() {
        return AppPreferences.getInstance().getPreferencePrivateKey();
    }

    public String getUserKey() {
        return getSecretKey();
    }

    public void saveAccount(String uid, String account) {
        putString("account_" + uid, account);
    }

    public void savePassword(String uid, String password) {
        putString("password_" + uid, password);
    }

    public String getAppName() {
        return AppInfoUtils.getAppName(BaseVolleyApplication.appContext);
    }

    /****************************** state ******************************************/

    /** Whether a network connection is up. */
    public static boolean isOnline() {
        Context context = BaseVolleyApplication.appContext;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAudioMode() {
        return audioMode;
    }

    public static void setAudioMode(boolean audio) {
        audioMode = audio;
    }

    public static boolean isLocalPlay() {
        return localPlay;
    }

    public static void setLocalPlay(boolean local) {
        localPlay = local;
    }

    /** Playback speed can be changed. */
    public static boolean isSpeedEnabled() {
        return true;
    }

    /** Study tasks are counted. */
    public static boolean isTaskEnabled() {
        return true;
    }

    /** Study time is recorded. */
    public static boolean isTimingEnabled() {
        return true;
    }

    /****************************** folders ******************************************/

    /** The app's settings file (see ConfigManager). */
    public Properties getProperties() {
        return ConfigManager.getInstance().getProperties();
    }

    private static String external(String key) {
        String folder = ConfigManager.getInstance().getProperty(key);
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + (folder == null ? "" : folder);
    }

    /** The app's root folder on external storage ("rootpath"). */
    public static String getDownloadRoot() {
        return external("rootpath");
    }

    /** The download folder on external storage ("downloadpath"). */
    public static String getDownloadPath() {
        return external("downloadpath");
    }

    public static String getCachePath() {
        return BaseVolleyApplication.appContext.getCacheDir().getAbsolutePath();
    }

    /****************************** course ******************************************/

    public static String getCourseId() {
        return getInstance().prefs().getString("course_id", "");
    }

    public String getMajorId() {
        return prefs().getString("major_id", "");
    }

    /** The courses of the last order, as the order page gave them. */
    public String getCourseIds() {
        return prefs().getString("combine_course", "");
    }

    public void setCombineCourse(String combineCourse) {
        putString("combine_course", combineCourse);
    }

    public long getStudyDate() {
        return prefs().getLong("study_date", 0L);
    }

    public void setStudyDate(long time) {
        prefs().edit().putLong("study_date", time).apply();
    }

    public void setTodayStudyTime(long time) {
        prefs().edit().putLong("today_study_time", time).apply();
    }

    public void setNewDay(boolean newDay) {
        putBoolean("new_day", newDay);
    }

    /****************************** player ******************************************/

    /** 2 is 1.0x, 1 is 0.8x. */
    public int getSpeedIndex() {
        return prefs().getInt("speed_index", 2);
    }

    public void setSpeedIndex(int index) {
        putInt("speed_index", index);
    }

    public int getGuideShown() {
        return prefs().getInt("guide_shown", 0);
    }

    public int getGuideState() {
        return getGuideShown();
    }

    public void setGuideShown() {
        putInt("guide_shown", 1);
    }

    public int getAudioPlayMode() {
        return prefs().getInt("audio_play_mode", 0);
    }

    public int getAutoHideMode() {
        return prefs().getInt("auto_hide_mode", 0);
    }

    public int getPixelFormatType() {
        return prefs().getInt("pixel_format_type", 0);
    }

    public void setPlaySetting(int setting) {
        putInt("play_setting", setting);
    }

    public boolean isAutoPlayNext() {
        return prefs().getBoolean("auto_play_next", true);
    }

    public boolean isPointTestEnabled() {
        return prefs().getBoolean("point_test", true);
    }

    public boolean isUseVitamio() {
        return prefs().getBoolean("use_vitamio", false);
    }

    /****************************** network ******************************************/

    /** -1 not chosen yet, 0 Wi-Fi only, 1 mobile data allowed. */
    public int getWifiPlayMode() {
        return prefs().getInt("wifi_play_mode", -1);
    }

    public void setWifiPlayMode(int mode) {
        putInt("wifi_play_mode", mode);
    }

    public int getNetworkChoice() {
        return prefs().getInt("network_choice", -1);
    }

    public void setNetworkChoice(int choice) {
        putInt("network_choice", choice);
    }

    public int getPlayNetType() {
        return prefs().getInt("play_net_type", -1);
    }

    public void setPlayNetType(int type) {
        putInt("play_net_type", type);
    }

    public int getNetworkMode() {
        return prefs().getInt("network_mode", 0);
    }

    public void setNetworkMode(int mode) {
        putInt("network_mode", mode);
    }

    /** Downloads only over Wi-Fi. */
    public boolean isOnlyWifi() {
        return prefs().getBoolean("only_wifi", true);
    }

    public void setOnlyWifi(boolean onlyWifi) {
        putBoolean("only_wifi", onlyWifi);
    }

    /** Plays only over Wi-Fi. */
    public boolean isOnlyWifiPlay() {
        return prefs().getBoolean("only_wifi_play", true);
    }

    public void setOnlyWifiPlay(boolean onlyWifi) {
        putBoolean("only_wifi_play", onlyWifi);
    }

    public boolean isWifiOnly() {
        return isOnlyWifi();
    }

    public void setWifiOnly(boolean wifiOnly) {
        setOnlyWifi(wifiOnly);
    }

    /** Asks before using mobile data. */
    public boolean isMobileDataCheckEnabled() {
        return prefs().getBoolean("mobile_data_check", true);
    }
}
