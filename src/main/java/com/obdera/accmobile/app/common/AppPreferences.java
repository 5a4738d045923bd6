/*
 * Keeps the app's per-device state (login data, verification codes, per-site flags, location,
 * sharing and ad switches) in the SharedPreferences object `prefs` inherited from SessionPrefs,
 * reached through one lazily created AppPreferences. Most setters open an Editor, put one value
 * and call commit(), which writes to disk before returning; the hotfix-patch, hotfix-time and
 * start-time setters use apply(), which returns at once and writes in the background. Getters read
 * the same key back with a fixed default, so an unset entry yields "", false, 0, -1 or a listed
 * value. Some keys join a fixed part with a caller value (user name, path, exam place, uid, org
 * name), giving one entry per such value. Site checks compare the static
 * BaseVolleyApplication.domain against fixed domain strings, and many token getters forward to
 * getKey() or getLtime().
 */
package com.obdera.accmobile.app.common;

import android.content.SharedPreferences.Editor;

import com.obdera.accmobile.report.util.EmptyChecker;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.session.SessionPrefs;
import com.obdera.framework.util.ConfigManager;
import com.obdera.framework.util.StringUtils;

/**
 * 密码保存、UUSID保存、SID保存、用户登录状态、用户等级、是否入口足迹等，保存在这里
 */
public class AppPreferences extends SessionPrefs {
    /**
     * Object handed out by getInstance(); it stays null until the first call, and every later
     * caller receives this same object and so the same prefs.
     */
    protected static AppPreferences instance;
    /**
     * These three share keys are static, unlike the final instance keys below; all of them name
     * entries in the same prefs object.
     */
    private static String sharePositionKey = "share_position";
    private static String shareChannelKey = "share_channel";
    private static String shareContentUrlKey = "share_content_url";
    /**
     * Read and written only through setJoinAd and isJoinAd, which default to false.
     */
    private final String joinAdKey = "join_ad";
    private final String levelKey = "level";
    private final String isInMyFirstKey = "is_in_my_first";
    private final String isInMyLoginKey = "is_in_my_login";
    /**
     * Backs setFirstLogin and isFirstLogin; the flag reads false until a caller stores true.
     */
    private final String isFirstLoginKey = "is_first_login";
    // 是否第一次请求权限
    private final String isFirstRequestPermissionKey = "is_first_request_permission";
    // 是否第一次显示闪屏后登录页面
    private final String isFirstShowSplashLoginKey = "is_first_show_splash_login";
    // 是否第一次登录(用来显示广告页)
    private final String isAdFirstLoginKey = "is_ad_first_login";
    // 是否第一次广告
    private final String isFirstAdKey = "is_first_ad";
    // 是否startActivity方式登录
    private final String isStartLoginKey = "is_start_login";
    // 是否记录软件运行日志
    private final String isRecordlogKey = "is_recordlog";
    /**
     * Backs setDebuggable and isDebuggable, so network logging stays off until a caller stores
     * true.
     */
    private final String isDebuggableKey = "is_debuggable";
    /**
     * Flag read by isLogin; it stays false on a fresh install until setLogin(true) is committed.
     */
    private final String isLoginKey = "is_login";
    // 是否为学校老师账号
    private final String isSchoolTeacherKey = "is_school_teacher";

    // 我的老师
    private final String teacherIdKey = "teacher_id";

    // 我的讲座eduid
    private final String liveGroupCourseEduidKey = "live_group_course_eduid";

    // 登录的时候，保存用户名
    private final String userNameKey = "userName";

    // 保存个性签名
    private final String userSignKey = "userSign";

    // 保存密码
    private final String passWordKey = "passWord";

    // 得到 导入的txt 的进度
    private final String txtBookProgressKey = "txt_book_progress";

    // 帐号登陆表单的uusid
    private final String uusidKey = "uusid";
    // 帐号登陆表单的sid
    private final String sidKey = "sid";
    /**
     * Within this class the entry under this key is only ever written as true
     * (enablePopupNewHandGift) and read by isPopupNewHandGift with default false.
     */
    private final String popupNewHandGiftKey ="popup_new_hand_gift";

    /**
     * Used as a suffix after a caller path, so path "/q1" gives the key "/q1free_count"; this is
     * the reverse order from verifyCountKey, which comes first.
     */
    private final String freeCountKey = "free_count";
    // 搜索定位的地区名称
    private final String searchLocationNameKey = "search_location_name";

    // 搜索定位的地区的名称id
    private final String searchLocationNameIdKey = "search_location_name_id";

    // 用户定位所在的城市的名称id
    private final String locationCityNameIdKey = "location_city_name_id";

    // 用户定位所在的城市的名称
    private final String locationCityNameKey = "location_city_name";

    // 名师风采
    private final String famousTeacherKey = "famous_teacher";

    // 讲义下载时是否显示wifi提示
    private final String handoutDownloadWifiTipKey = "handout_download_wifi_tip";

    // 首页是否获取了FunctionList
    private final String HOME_GET_FUNCTION = "HOME_GET_FUNCTION";
    // 验证码错误的次数
    private final String verifyCountKey = "verify_count";

    // 登录输入的城市编码
    private final String cityStrKey = "city_str";
    /**
     * Backs getOpenId and setOpenId; the stored open id is "" until set.
     */
    private final String OpenIdKey = "open_id";

    //是否显示家教入口
    private final String isShowTutorshipKey = "is_show_tutorship";
    //家教报班，课程eduid
    private final String tutorshipCourseEduIdKey = "tutorship_course_edu_id";
    //家教报班，课程一级分类id
    private final String tutorshipCourseFirstCategoryIdKey = "tutorship_course_first_categoryid";
    //家教报班，课程二级分类id
    private final String tutorshipCourseSecCategoryIdKey = "tutorship_course_sec_categoryid";
    //家教报班，课程二级分类名称
    private final String tutorshipCourseSecCategoryNameKey = "tutorship_course_sec_categoryname";
    //热更新patch编号
    private final String patchIdKey = "patch_id";
    //上次查询热更新时间
    private final String queryHotfixTimeKey = "query_hotfix_time";
    // 打开应用时间
    private final String openAppFirstKey = "open_app_first";
    //导航栏是否显示
    private final String isNavigationbarShowKey = "is_navigationbar_show";
    //冲霸屏广告是否显示
    private final String courseJointDialogShowKey = "course_joint_dialog_show";

    private String getDefaultPersonalKey() {
        String defaultKey = "YOUR_PERSONAL_KEY_A";
        if (BaseVolleyApplication.domain.equals("@school-a.example")) {
            defaultKey = "YOUR_PERSONAL_KEY_A";
        } else if (BaseVolleyApplication.domain.equals("@school-b.example")) {
            defaultKey = "YOUR_PERSONAL_KEY_B";
        } else if (BaseVolleyApplication.domain.equals("@school-c.example")) {
            defaultKey = "YOUR_PERSONAL_KEY_C";
        } else if (BaseVolleyApplication.domain.equals("@school-d.example")) {
            defaultKey = "YOUR_PERSONAL_KEY_A";
        } else if (BaseVolleyApplication.domain.equals("@school-e.example")) {
            defaultKey = "YOUR_PERSONAL_KEY_E";
        } else if (BaseVolleyApplication.domain.equals("@school-f.example")) {
            defaultKey = "YOUR_PERSONAL_KEY_F";
        } else if (BaseVolleyApplication.domain.equals("@school-g.example")) {
            defaultKey = "YOUR_PERSONAL_KEY_G";
        } else if (BaseVolleyApplication.domain.equals("@school-h.example")) {
            defaultKey = "YOUR_PERSONAL_KEY_H";
        } else if (BaseVolleyApplication.domain.equals("@school-i.example")) {
            defaultKey = "YOUR_PERSONAL_KEY_I";
        } // 其他站点不要修改默认值
        // One value is returned per call; getPreferencePrivateKey asks again on each of its calls.
        return defaultKey;
    }

    /**
     * 构造函数
     */
    public AppPreferences() {
    }

    /**
     * Creates the object on the first call and returns that same object afterwards, so state read
     * through prefs is shared by all callers of getInstance.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Deletes the entry named by key with a synchronous commit when EmptyChecker reports the key
     * string non-empty, and leaves prefs untouched for an empty key. Within this class only
     * clearVerifyCount calls it, and its key always begins with "verify_count", so the removal
     * goes ahead for every user name.
     */
    private void removeKeyIfInvalid(String key) {
        if (!EmptyChecker.isEmpty(key)) {
            prefs.edit().remove(key).commit();
        }
    }

    /**
     * 是否为站点A、D或E
     */
    public static boolean isSiteAOrDOrE() {
        // Starts false so a domain that matches none of the nine strings reports false; of the
        // branches, only A, D and E set it true.
        boolean isSiteValid = false;
        if (BaseVolleyApplication.domain.equals("@school-a.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-b.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-c.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-d.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-e.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-f.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-g.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-h.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-i.example")) {
            isSiteValid = false;
        }

        return isSiteValid;
    }

    /**
     * 是否为站点A
     */
    public static boolean isSiteA() {
        // Only the A branch sets true; every other branch and any unknown domain leave it false,
        // so the result equals a single equals test on the A domain.
        boolean isSiteValid = false;
        if (BaseVolleyApplication.domain.equals("@school-a.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-b.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-c.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-d.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-e.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-f.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-g.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-h.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-i.example")) {
            isSiteValid = false;
        }
        return isSiteValid;
    }

    /**
     * 是否为站点B、C、F、G、H或I，未知站点返回false
     */
    public static boolean isNonStandardSite() {
        // True for B, C, F, G, H and I; false for A, D, E and any unknown domain. For an unknown
        // domain such as "@other.example" both this and isSiteAOrDOrE return false, so the two are
        // not exact opposites.
        boolean isSiteValid = false;
        if (BaseVolleyApplication.domain.equals("@school-a.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-b.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-c.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-d.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-e.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-f.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-g.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-h.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-i.example")) {
            isSiteValid = true;
        }

        return isSiteValid;
    }

    /**
     * 是否为站点E
     */
    public boolean isSiteE() {
        // Only the E branch sets true; the other eight branches and unknown domains leave false.
        boolean isSiteValid = false;
        if (BaseVolleyApplication.domain.equals("@school-a.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-b.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-c.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-d.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-e.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-f.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-g.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-h.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-i.example")) {
            isSiteValid = false;
        }
        return isSiteValid;
    }

    /**
     * 是否为站点A、D或E
     */
    public boolean matchesSiteAOrDOrE() {
        // Same table as the static isSiteAOrDOrE (true for A, D and E only), but as an instance
        // method it needs an AppPreferences object, e.g. from getInstance().
        boolean isSiteValid = false;
        if (BaseVolleyApplication.domain.equals("@school-a.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-b.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-c.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-d.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-e.example")) {
            isSiteValid = true;
        } else if (BaseVolleyApplication.domain.equals("@school-f.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-g.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-h.example")) {
            isSiteValid = false;
        } else if (BaseVolleyApplication.domain.equals("@school-i.example")) {
            isSiteValid = false;
        }
        return isSiteValid;
    }

    /**
     * Stored under the literal key "importpath", which getImportPath reads back.
     */
    public void setImportPath(String importpath) {
        Editor edit = prefs.edit();
        edit.putString("importpath", importpath);
        edit.commit();
    }

    /**
     * Returns defPath when no path was ever stored; a stored value wins even if it differs from
     * defPath.
     */
    public String getImportPath(String defPath) {
        return prefs.getString("importpath", defPath);
    }

    /**
     * Kept under "choose_major_id"; getChooseMajorId returns "" until this is called.
     */
    public void setChooseMajorId(String majorId) {
        Editor edit = prefs.edit();
        edit.putString("choose_major_id", majorId);
        edit.commit();
    }

    public String getChooseMajorId() {
        return prefs.getString("choose_major_id", "");
    }

    /**
     * Stored under "ad_details_url" and read back by getAdDetailsUrl, default "".
     */
    public void setAdDetailsUrl(String url) {
        Editor edit = prefs.edit();
        edit.putString("ad_details_url", url);
        edit.commit();
    }

    public String getAdDetailsUrl() {
        return prefs.getString("ad_details_url", "");
    }

    /**
     * Pairs with setChooseMajorId; name and id live under separate keys, so callers update both to
     * keep them matching.
     */
    public void setChooseMajorName(String majorName) {
        Editor edit = prefs.edit();
        edit.putString("choose_major_name", majorName);
        edit.commit();
    }

    public String getChooseMajorName() {
        return prefs.getString("choose_major_name", "");
    }

    public void setTutorshipCourseEduId(String value) {
        Editor edit = prefs.edit();
        edit.putString(tutorshipCourseEduIdKey, value);
        edit.commit();
    }

    /**
     * Defaults to "5" when unset, so getEduId, which forwards here, also returns "5" on a fresh
     * install.
     */
    public String getTutorshipCourseEduId() {
        return prefs.getString(tutorshipCourseEduIdKey, "5");
    }

    public void setTutorshipCourseFirstCategoryId(String value) {
        Editor edit = prefs.edit();
        edit.putString(tutorshipCourseFirstCategoryIdKey, value);
        edit.commit();
    }

    /**
     * Defaults to "1" when nothing has been stored.
     */
    public String getTutorshipCourseFirstCategoryId() {
        return prefs.getString(tutorshipCourseFirstCategoryIdKey, "1");
    }

    public void setTutorshipCourseSecCategoryId(String value) {
        Editor edit = prefs.edit();
        edit.putString(tutorshipCourseSecCategoryIdKey, value);
        edit.commit();
    }

    /**
     * Defaults to "1", like the first-level category id.
     */
    public String getTutorshipCourseSecCategoryId() {
        return prefs.getString(tutorshipCourseSecCategoryIdKey, "1");
    }

    public void setTutorshipCourseSecCategoryName(String value) {
        Editor edit = prefs.edit();
        edit.putString(tutorshipCourseSecCategoryNameKey, value);
        edit.commit();
    }

    /**
     * Defaults to ""; getEduName forwards here and shares that default.
     */
    public String getTutorshipCourseSecCategoryName() {
        return prefs.getString(tutorshipCourseSecCategoryNameKey, "");
    }

    public void setDeviceIdImei(String value) {
        Editor edit = prefs.edit();
        edit.putString("device_id_imei", value);
        edit.commit();
    }

    /**
     * Returns "" until setDeviceIdImei has stored a value.
     */
    public String getDeviceIdImei() {
        return prefs.getString("device_id_imei", "");
    }

    /**
     * Starts with site A's name, which is kept when no branch matches; each branch swaps in one
     * site's display name.
     */
    public String getSiteName() {
        String siteName = "示例学堂A";
        if (BaseVolleyApplication.domain == "@school-a.example") {
            siteName = "示例学堂A";
        } else if (BaseVolleyApplication.domain == "@school-h.example") {
            siteName = "示例学堂H";
        } else if (BaseVolleyApplication.domain == "@school-b.example") {
            siteName = "示例学堂B";
        } else if (BaseVolleyApplication.domain == "@school-e.example") {
            siteName = "示例学堂E";
        } else if (BaseVolleyApplication.domain == "@school-f.example") {
            siteName = "示例学堂F";
        } else if (BaseVolleyApplication.domain == "@school-i.example") {
            siteName = "示例学堂I";
        } else if (BaseVolleyApplication.domain == "@school-d.example") {
            siteName = "示例学堂D";
        } else if (BaseVolleyApplication.domain == "@school-g.example") {
            siteName = "示例学堂G";
        }
        return siteName;
    }

    /**
     * Stores the login form's uusid; together with setSid it holds the pair read back by getUusid
     * and getSid.
     */
    public void setUusid(String value) {
        Editor edit = prefs.edit();
        edit.putString(uusidKey, value);
        edit.commit();

    }

    /**
     * Kept as a string under its own literal key; getKuaishouHasActivate returns "" until a value
     * is written.
     */
    public void setKuaishouHasActivate(String value) {
        Editor edit = prefs.edit();
        edit.putString("kuaishou_has_activate", value);
        edit.commit();

    }

    public String getKuaishouHasActivate() {
        return prefs.getString("kuaishou_has_activate", "");
    }

    public String getUusid() {
        return prefs.getString(uusidKey, "");
    }

    /**
     * Builds the key by appending the caller's key to "news_key", so key "42" writes the entry
     * "news_key42" with the value "news_value".
     */
    public void markNewsKey(String key) {
        Editor edit = prefs.edit();
        edit.putString("news_key" + key, "news_value");
        edit.commit();

    }

    /**
     * True only when the stored string equals "news_value"; a missing entry reads as "" and so
     * gives false.
     */
    public boolean isNewsMarked(String key) {
        return "news_value".equals(prefs.getString("news_key" + key, ""));
    }

    /**
     * getSessionId forwards to getSid, so this value is also what getSessionId returns.
     */
    public void setSid(String value) {
        Editor edit = prefs.edit();
        edit.putString(sidKey, value);
        edit.commit();

    }

    public String getSid() {
        return prefs.getString(sidKey, "");
    }

    /**
     * Written as a boolean; isShowTutorship reads it with default true.
     */
    public void setShowTutorship(boolean isShowTutorship) {
        Editor edit = prefs.edit();
        edit.putBoolean(isShowTutorshipKey, isShowTutorship);
        edit.commit();

    }

    /**
     * Stored as a string, not a boolean, under handoutDownloadWifiTipKey.
     */
    public void setHandoutDownloadWifiTip(String value) {
        Editor edit = prefs.edit();
        edit.putString(handoutDownloadWifiTipKey, value);
        edit.commit();
    }

    /**
     * Defaults to true, so the tutorship entry is shown until a caller stores false.
     */
    public boolean isShowTutorship() {
        return prefs.getBoolean(isShowTutorshipKey, true);
    }

    /**
     * Trims surrounding whitespace on read, so a stored " 12 " comes back as "12"; default "".
     */
    public String getHomeLastMajorId() {
        return prefs.getString("HomeLastMajorId", "").trim();
    }

    public void setHomeLastMajorId(String homeLastMajorId) {
        Editor edit = prefs.edit();
        edit.putString("HomeLastMajorId", homeLastMajorId);
        edit.commit();
    }

    /**
     * Separate from HomeLastMajorId: the two major ids live under different keys and are also
     * trimmed on read.
     */
    public String getLastMajorId() {
        return prefs.getString("LastMajorId", "").trim();
    }

    public void setLastMajorId(String LastMajorId) {
        Editor edit = prefs.edit();
        edit.putString("LastMajorId", LastMajorId);
        edit.commit();

    }

    /**
     * Written under isInMyFirstKey; committed synchronously like the other flags.
     */
    public void setInMyFirst(boolean isInMyFirst) {
        Editor edit = prefs.edit();
        edit.putBoolean(isInMyFirstKey, isInMyFirst);
        edit.commit();

    }

    /**
     * 存用户登录的用户名，存在覆盖
     *
     * @param userName
     */
    public void setLoginAcc(String userName) {
        // The literal key "LoginAcc" is also spelled out in getLoginAcc, so the two must stay in
        // step if the key changes.
        Editor edit = prefs.edit();
        edit.putString("LoginAcc", userName);
        edit.commit();
    }

    /**
     * 存用户登录的电话号码，存在覆盖
     *
     * @param phone
     */
    public void setLoginPhone(String phone) {
        // The literal key "LoginPhone" is also spelled out in getLoginPhone.
        Editor edit = prefs.edit();
        edit.putString("LoginPhone", phone);
        edit.commit();
    }

    /**
     * 存用户登录的密码，存在覆盖
     *
     * @param psw
     */
    public void setPassword(String psw) {
        // Written under passWordKey ("passWord"), replacing any earlier value.
        Editor edit = prefs.edit();
        edit.putString(passWordKey, psw);
        edit.commit();
    }

    /**
     * Stored untrimmed; getPhoneCode trims on read.
     */
    public void setPhoneCode(String phoneCode) {
        Editor edit = prefs.edit();
        edit.putString("phone_code", phoneCode);
        edit.commit();
    }

    /*
     * 验证码错误次数
     */
    public void setVerifyCount(String username, int count) {
        // The key is verifyCountKey followed by the user name, so user "u1" gets "verify_countu1"
        // and each user keeps a separate count.
        Editor edit = prefs.edit();
        edit.putInt(verifyCountKey + username, count);
        edit.commit();
    }

    /**
     * Returns 0 for a user with no stored count, including after clearVerifyCount has removed it.
     */
    public int getVerifyCount(String username) {
        return prefs.getInt(verifyCountKey + username, 0);
    }

    public void clearVerifyCount(String username) {
        // Built exactly as in setVerifyCount and getVerifyCount so the removal hits the same
        // entry.
        String key = verifyCountKey + username;
        removeKeyIfInvalid(key);
    }

    /*
     * 存 随机验证码
     */
    public void setLoginVerCode(String loginVerCode) {
        // Stored as given; getLoginVerCode trims surrounding whitespace when reading.
        Editor edit = prefs.edit();
        edit.putString("login_ver_code", loginVerCode);
        edit.commit();
    }

    public String getLoginVerCode() {
        return prefs.getString("login_ver_code", "").trim();
    }

    /*
     * 存 获取随机验证码的时间
     */
    public void setLoginVerCodeTime(String loginVerCodeTime) {
        // The time is kept as a string, not a number, and trimmed on read by getLoginVerCodeTime.
        Editor edit = prefs.edit();
        edit.putString("login_ver_code_time", loginVerCodeTime);
        edit.commit();
    }

    public String getLoginVerCodeTime() {
        return prefs.getString("login_ver_code_time", "").trim();
    }

    /**
     * 登录验证的手机号
     *
     * @return
     */
    public String getLoginVerPhone() {
        // The key "login_ver_Phone" has a capital P and must match setLoginVerPhone exactly, since
        // preference keys are case-sensitive.
        return prefs.getString("login_ver_Phone", "").trim();
    }

    public void setLoginVerPhone(String phone) {
        Editor edit = prefs.edit();
        edit.putString("login_ver_Phone", phone);
        edit.commit();
    }


    /**
     * Stored under cityStrKey; getCityStr returns "" until set.
     */
    public void setCityStr(String city_str) {
        Editor edit = prefs.edit();
        edit.putString(cityStrKey, city_str);
        edit.commit();
    }

    public String getCityStr() {
        return prefs.getString(cityStrKey, "");
    }

    /**
     * Returns "" until setOpenId has stored a value.
     */
    public String getOpenId() {
        return prefs.getString(OpenIdKey, "");
    }

    public void setOpenId(String openId) {
        Editor edit = prefs.edit();
        edit.putString(OpenIdKey, openId);
        edit.commit();
    }

    /*
     * 存 获取随机验证码的时间
     */
    public void setPhoneCodeTime(String phoneCodeTime) {
        // Kept as a string under "phone_code_time"; this is a separate entry from the long stored
        // by setPhoneCodeRequestTime under "get_phone_code_time".
        Editor edit = prefs.edit();
        edit.putString("phone_code_time", phoneCodeTime);
        edit.commit();
    }

    public String getPhoneCodeTime() {
        return prefs.getString("phone_code_time", "").trim();
    }

    /**
     * 返回用户的手机验证码
     *
     * @return
     */

    public String getPhoneCode() {
        return prefs.getString("phone_code", "").trim();
    }

    /**
     * 存用户昵称，存在覆盖
     *
     * @param userNickName
     */
    public void setUserNickName(String userNickName) {
        // Written under "user_nick_name", the same literal key getUserNickName reads.
        Editor edit = prefs.edit();
        edit.putString("user_nick_name", userNickName);
        edit.commit();

    }

    /**
     * Stored as a boolean under "scantologin".
     */
    public void setScanToLogin(boolean isToLogin) {
        Editor edit = prefs.edit();
        edit.putBoolean("scantologin", isToLogin);
        edit.commit();
    }

    /**
     * 返回 用户昵称，未登录没有昵称返回空""
     *
     * @return
     */
    public String getUserNickName() {
        return prefs.getString("user_nick_name", "");

    }

    /**
     * 存用户性别，存在覆盖
     *
     * @param userSex
     */
    public void setUserSex(String userSex) {
        // Kept under "user_sex"; getUserSex returns "" until set.
        Editor edit = prefs.edit();
        edit.putString("user_sex", userSex);
        edit.commit();
    }

    /**
     * 返回 用户性别，默认为""
     *
     * @return
     */
    public String getUserSex() {
        return prefs.getString("user_sex", "");
    }

    /**
     * 存用户等级，存在覆盖
     *
     * @param level
     */
    public void setLevel(String level) {
        // The literal "level" is the same string held by levelKey, so this and getLevel use that
        // entry.
        Editor edit = prefs.edit();
        edit.putString("level", level);
        edit.commit();

    }

    /**
     * 返回 用户登录的用户名，未登录没有用户名返回空""
     *
     * @return
     */
    public String getLoginAcc() {
        // Reads the entry written by setLoginAcc; "" until that setter runs.
        return prefs.getString("LoginAcc", "");
    }

    /**
     * 返回 用户登录的电话号码，未登录没有电话号码返回空""
     *
     * @return
     */
    public String getLoginPhone() {
        return prefs.getString("LoginPhone", "");
    }

    /**
     * 返回用户等级，默认为""
     *
     * @return
     */
    public String getLevel() {
        return prefs.getString("level", "");
    }

    /**
     * 存用户修改密码验证身份，存在覆盖
     *
     * @param selectids
     */
    public void setSelectIds(String selectids) {
        // Kept under "selectids" and read back by getSelectIds with default "".
        Editor edit = prefs.edit();
        edit.putString("selectids", selectids);
        edit.commit();

    }

    /**
     * 返回 用户修改密码验证身份，未登录返回空""
     *
     * @return
     */
    public String getSelectIds() {
        return prefs.getString("selectids", "");
    }

    /**
     * Kept apart from the mall uuid: "bdp_uuid" and "mall_bdp_uuid" are separate entries.
     */
    public void setBdpUuid(String bdpUuid) {
        Editor edit = prefs.edit();
        edit.putString("bdp_uuid", bdpUuid);
        edit.commit();

    }

    public String getBdpUuid() {
        return prefs.getString("bdp_uuid", "");
    }

    public void setMallBdpUuid(String mallBdpUuid) {
        Editor edit = prefs.edit();
        edit.putString("mall_bdp_uuid", mallBdpUuid);
        edit.commit();

    }

    public String getMallBdpUuid() {
        return prefs.getString("mall_bdp_uuid", "");
    }

    /**
     * Stored under "remove_bdp_uuid"; isRemoveBdpUuid reads it with default false.
     */
    public void setRemoveBdpUuid(boolean removeBdpUuid) {
        Editor edit = prefs.edit();
        edit.putBoolean("remove_bdp_uuid", removeBdpUuid);
        edit.commit();
    }

    public boolean isRemoveBdpUuid() {
        return prefs.getBoolean("remove_bdp_uuid", false);
    }

    /**
     * The key is the trimmed exam place followed by "full_name", so " gz " and "gz" both give
     * "gzfull_name"; examPlace must be non-null because trim is called on it.
     */
    public void setFullName(String examPlace, String fullName) {
        Editor edit = prefs.edit();
        edit.putString(examPlace.trim() + "full_name", fullName);
        edit.commit();

    }

    /**
     * A stored literal "null" string is turned into "", so callers see the same value as for a
     * missing entry.
     */
    public String getFullName(String examPlace) {
        String fullNameStr = prefs.getString(examPlace.trim() + "full_name",
                "");
        if ("null".equals(fullNameStr)) {
            fullNameStr = "";
        }
        return fullNameStr;
    }

    // 只保存非空且不为"null"的地址
    public void setImageUrl(String examPlace, String img_url) {
        // A rejected value writes nothing, so any earlier stored address for that exam place
        // remains.
        if (StringUtils.isNotEmpty(img_url) && !"null".equals(img_url)) {
            Editor edit = prefs.edit();
            edit.putString(examPlace.trim() + "image_url", img_url);
            edit.commit();
        }
    }

    /**
     * Same key rule as setImageUrl (trimmed place plus "image_url"), and the same mapping of the
     * literal "null" to "".
     */
    public String getImageUrl(String examPlace) {
        String imageUrlStr = prefs.getString(examPlace.trim() + "image_url",
                "");
        if ("null".equals(imageUrlStr)) {
            imageUrlStr = "";
        }
        return imageUrlStr;
    }

    /**
     * Per exam place, keyed as trimmed place plus "user_level"; this is separate from the global
     * "level" entry.
     */
    public void setUserLevel(String examPlace, String user_level) {
        Editor edit = prefs.edit();
        edit.putString(examPlace.trim() + "user_level", user_level);
        edit.commit();

    }

    /**
     * 存等级(My_LV)
     *
     * @param level
     */
    public void setMyLv(int level) {
        // Stored as an int under "My_LV", apart from the string "level" entry.
        Editor edit = prefs.edit();
        edit.putInt("My_LV", level);
        edit.commit();

    }

    /**
     * Defaults to -1, so an unset level can be told apart from a stored level 0.
     */
    public int getMyLv() {
        return prefs.getInt("My_LV", -1);
    }

    /**
     * Reads the "userName" entry, which is distinct from the "LoginAcc" entry written by
     * setLoginAcc.
     */
    public String getUserName() {
        return prefs.getString(userNameKey, "");
    }

    public void setUserName(String userName) {
        Editor edit = prefs.edit();
        edit.putString(userNameKey, userName);
        edit.commit();
    }

    // 得到位置坐标的key的value
    public String getStringValue(String locationKey) {
        // Reads any caller-named key as a string; a key never written returns "0.0", whatever the
        // key is used for.
        return prefs.getString(locationKey, "0.0");
    }

    // 设置位置坐标的key的value
    public void setStringValue(String locationKey, String locationValue) {
        // Writes any caller-named key, so a caller can overwrite an entry that another setter of
        // this class also uses if it passes the same name.
        Editor edit = prefs.edit();
        edit.putString(locationKey, locationValue);
        edit.commit();
    }

    /**
     * Reads "bbs_user_token", default "".
     */
    public String getBbsUserToken() {
        return prefs.getString("bbs_user_token", "");
    }

    public void setBbsUserToken(String bbsUserToken) {
        Editor edit = prefs.edit();
        edit.putString("bbs_user_token", bbsUserToken);
        edit.commit();
    }

    /**
     * Reads "bbs_user_id", default "".
     */
    public String getBbsUserId() {
        return prefs.getString("bbs_user_id", "");
    }

    public void setBbsUserId(String bbsUserId) {
        Editor edit = prefs.edit();
        edit.putString("bbs_user_id", bbsUserId);
        edit.commit();
    }

    /**
     * The key starts with SessionFacade.getOrgName(), so each value that method returns gets its
     * own cart count; "" when none is stored.
     */
    public String getCartCount() {
        return prefs.getString(SessionFacade.getOrgName() + "_cart_count", "");
    }

    public void setCartCount(String cartCount) {
        Editor edit = prefs.edit();
        edit.putString(SessionFacade.getOrgName() + "_cart_count", cartCount);
        edit.commit();
    }

    /**
     * Reads "protal_user_name", spelled as shown; default "".
     */
    public String getProtalUserName() {
        return prefs.getString("protal_user_name", "");
    }

    public void setProtalUserName(String ProtalUserName) {
        Editor edit = prefs.edit();
        edit.putString("protal_user_name", ProtalUserName);
        edit.commit();
    }

    /**
     * Stored as a long under "get_phone_code_time", separate from the string under
     * "phone_code_time".
     */
    public void setPhoneCodeRequestTime(long getPhoneCodeTime) {
        Editor edit = prefs.edit();
        edit.putLong("get_phone_code_time", getPhoneCodeTime);
        edit.commit();

    }

    public long getPhoneCodeRequestTime() {

        // Returns 0 when the time was never stored.
        return prefs.getLong("get_phone_code_time", 0L);
    }

    /**
     * Stored as an int; getScanCourseVideoCount returns 0 until it is set.
     */
    public void setScanCourseVideoCount(int count) {
        Editor edit = prefs.edit();
        edit.putInt("scan_course_video_count", count);
        edit.commit();
    }

    public int getScanCourseVideoCount() {
        return prefs.getInt("scan_course_video_count", 0);
    }

    /**
     * Reads userSignKey ("userSign"), default "".
     */
    public String getUserSign() {
        return prefs.getString(userSignKey, "");
    }

    public void setUserSign(String userSign) {
        Editor edit = prefs.edit();
        edit.putString(userSignKey, userSign);
        edit.commit();
    }

    /**
     * Defaults to 0; saveTextSize writes this same entry.
     */
    public int getUserTextSize() {
        return prefs.getInt("user_text_size", 0);
    }

    public void setUserTextSize(int value) {
        Editor edit = prefs.edit();
        edit.putInt("user_text_size", value);
        edit.commit();
    }

    /**
     * Reads "readDisturbCheck" with default false.
     */
    public boolean isReadDisturbCheck() {
        return prefs.getBoolean("readDisturbCheck", false);
    }

    /**
     * Defaults to "1" and trims on read, so a stored " 0 " reads as "0".
     */
    public String getShowPersonInfo() {
        return prefs.getString("isShowPersonInfo", "1").trim();
    }

    public void setShowPersonInfo(String isShowPersonInfo) {
        Editor edit = prefs.edit();
        edit.putString("isShowPersonInfo", isShowPersonInfo);
        edit.commit();
    }

    /**
     * Reads liveGroupCourseEduidKey, default "".
     */
    public String getLiveGroupCourseEduid() {
        return prefs.getString(liveGroupCourseEduidKey, "");
    }

    public void setLiveGroupCourseEduid(String liveGroupCourseEduid) {
        Editor edit = prefs.edit();
        edit.putString(liveGroupCourseEduidKey, liveGroupCourseEduid);
        edit.commit();
    }

    /**
     * 保存是否记录日志日志
     *
     * @param
     */
    public void setRecordlog(boolean recordlog) {
        // Committed at once, so isRecordlog sees the new value on its next call.
        Editor edit = prefs.edit();
        edit.putBoolean(isRecordlogKey, recordlog);
        edit.commit();
    }

    /**
     * 判断是否记录
     *
     * @return
     */
    public boolean isRecordlog() {
        return prefs.getBoolean(isRecordlogKey, false);
    }

    /**
     * 保存是否打印网络日志
     *
     * @param
     */
    public void setDebuggable(boolean debuggable) {
        Editor edit = prefs.edit();
        edit.putBoolean(isDebuggableKey, debuggable);
        edit.commit();
    }

    /**
     * 判断是否打印网络请求日志
     *
     * @return
     */
    public boolean isDebuggable() {
        return prefs.getBoolean(isDebuggableKey, false);
    }

    /**
     * Defaults to false, so a fresh install reads as logged out.
     */
    public boolean isLogin() {
        return prefs.getBoolean(isLoginKey, false);
    }

    public void setLogin(boolean isLogin) {
        Editor edit = prefs.edit();
        edit.putBoolean(isLoginKey, isLogin);
        edit.commit();
    }

    /**
     * Defaults to false until setSchoolTeacher(true) is committed.
     */
    public boolean isSchoolTeacher() {
        return prefs.getBoolean(isSchoolTeacherKey, false);
    }

    /**
     * 保存是否老师账号
     */
    public void setSchoolTeacher(boolean isSchoolTeacher) {
        Editor edit = prefs.edit();
        edit.putBoolean(isSchoolTeacherKey, isSchoolTeacher);
        edit.commit();
    }

    /**
     * Stored as a string under "role_id"; getRoleId reads it back with default "".
     */
    public void setRoleId(String roleId) {
        Editor edit = prefs.edit();
        edit.putString("role_id", roleId);
        edit.commit();
    }

    /**
     * 获取角色id
     */
    public String getRoleId() {
        return prefs.getString("role_id", "");
    }

    /**
     * 设置导师直播
     */
    public void setMediaCheck(int isCheck) {
        Editor edit = prefs.edit();
        edit.putInt("mediacheck", isCheck);
        edit.commit();
    }

    /**
     * 获取导师直播
     */
    public int getMediaCheck() {
        // Defaults to 0 when setMediaCheck has never run.
        return prefs.getInt("mediacheck", 0);
    }

    /**
     * The key is "config_quest_point_is_buy" followed by the path, so path "/p2" writes
     * "config_quest_point_is_buy/p2" as true.
     */
    public void markQuestPointBought(String path) {
        Editor edit = prefs.edit();
        edit.putBoolean("config_quest_point_is_buy" + path, true);
        edit.commit();
    }

    /**
     * Key order is path then "free_count"; see freeCountKey for an example.
     */
    public void setFreeCount(String path, int count) {
        Editor edit = prefs.edit();
        edit.putInt(path + freeCountKey, count);
        edit.commit();
    }

    /**
     * Returns 0 for a path with no stored count.
     */
    public int getFreeCount(String path) {
        return prefs.getInt(path + freeCountKey, 0);
    }

    /**
     * 设置搜索定位的地区名称
     *
     * @param bannerUrl
     */
    public void setSearchLocationName(String bannerUrl) {
        // The bannerUrl argument is stored as the searched area's name under
        // searchLocationNameKey.
        Editor edit = prefs.edit();
        edit.putString(searchLocationNameKey, bannerUrl);
        edit.commit();
    }

    /**
     * 设置搜索定位的地区名称id
     *
     * @param bannerUrl
     */
    public void setSearchLocationNameId(String bannerUrl) {
        // The bannerUrl argument is stored as the searched area's name id under
        // searchLocationNameIdKey.
        Editor edit = prefs.edit();
        edit.putString(searchLocationNameIdKey, bannerUrl);
        edit.commit();
    }

    /**
     * 存用户定位的城市名称id，存在覆盖
     *
     * @param locationCityNameId
     */
    public void setLocationCityNameId(String locationCityNameId) {
        // An empty value, as judged by StringUtils.isNotEmpty, is replaced by "0", which matches
        // the getter's default, so a stored empty id and a missing one read the same.
        if (!StringUtils.isNotEmpty(locationCityNameId)) {
            locationCityNameId = "0";
        }
        Editor edit = prefs.edit();
        edit.putString(locationCityNameIdKey, locationCityNameId);
        edit.commit();
    }

    /**
     * 返回用户定位的城市名称id，默认为"0"
     *
     * @return
     */
    public String getLocationCityNameId() {
        return prefs.getString(locationCityNameIdKey, "0");
    }

    /**
     * 存用户定位的城市名称，存在覆盖
     *
     * @param locationCityName
     */
    public void setLocationCityName(String locationCityName) {
        // An empty name, as judged by StringUtils.isNotEmpty, is replaced by "全国", which matches
        // the default in getLocationCityName.
        if (!StringUtils.isNotEmpty(locationCityName)) {
            locationCityName = "全国";
        }
        Editor edit = prefs.edit();
        edit.putString(locationCityNameKey, locationCityName);
        edit.commit();
    }

    /**
     * 返回用户定位的城市名称，默认为全国
     *
     * @return
     */
    public String getLocationCityName() {
        return prefs.getString(locationCityNameKey, "全国");
    }

    /**
     * 存 是否用登录页面来登录
     *
     * @param isStartLogin
     */
    public void setStartLogin(boolean isStartLogin) {
        // Written under isStartLoginKey; isStartLogin reads it with default false.
        Editor edit = prefs.edit();
        edit.putBoolean(isStartLoginKey, isStartLogin);
        edit.commit();
    }

    public boolean isStartLogin() {
        return prefs.getBoolean(isStartLoginKey, false);
    }

    /**
     * 存 是否第一次登录(用来显示广告页)
     *
     * @param isAdFirstLogin
     */
    public void setAdFirstLogin(boolean isAdFirstLogin) {
        // Written under isAdFirstLoginKey; isAdFirstLogin defaults to false.
        Editor edit = prefs.edit();
        edit.putBoolean(isAdFirstLoginKey, isAdFirstLogin);
        edit.commit();
    }

    public boolean isAdFirstLogin() {
        return prefs.getBoolean(isAdFirstLoginKey, false);
    }

    /**
     * 存 是否第一次广告
     *
     * @param isFirstAd
     */
    public void setFirstAd(boolean isFirstAd) {
        // Written under isFirstAdKey; isFirstAd defaults to false.
        Editor edit = prefs.edit();
        edit.putBoolean(isFirstAdKey, isFirstAd);
        edit.commit();
    }

    public boolean isFirstAd() {
        return prefs.getBoolean(isFirstAdKey, false);
    }

    /**
     * 存 获得私钥
     *
     * @param preferencePrivateKey
     */
    public void setPreferencePrivateKey(String preferencePrivateKey) {
        // A value stored here takes precedence over the config and domain fallbacks in
        // getPreferencePrivateKey.
        Editor edit = prefs.edit();
        edit.putString("preference_private_key", preferencePrivateKey);
        edit.commit();
    }

    public String getPreferencePrivateKey() {
        // Lookup order is the stored "preference_private_key", else the "PERSONAL_KEY3" property,
        // else getDefaultPersonalKey(); Java evaluates both arguments first, so the domain chain
        // runs on every call even when the stored value is used.
        String key = ConfigManager.getInstance().getProperties().getProperty("PERSONAL_KEY3", getDefaultPersonalKey());
        return prefs.getString("preference_private_key", key);
    }

    /**
     * 设置是否第一次请求权限
     */
    public void setFirstRequestPermission(boolean firstShared) {
        // Written under isFirstRequestPermissionKey and committed before returning.
        Editor edit = prefs.edit();
        edit.putBoolean(isFirstRequestPermissionKey, firstShared);
        edit.commit();
    }

    /**
     * 判断是否第一次请求权限
     */
    public boolean isFirstRequestPermission() {
        // Defaults to false until setFirstRequestPermission(true) is stored.
        return prefs.getBoolean(isFirstRequestPermissionKey, false);
    }

    /**
     * 取分享的渠道
     */
    public String getShareChannel() {
        // Reads shareChannelKey with default "".
        return prefs.getString(shareChannelKey, "");
    }

    /**
     * 设置分享的内容的url
     */
    public void setShareContentUrl(String shareContentUrl) {
        // Written under the static shareContentUrlKey and read back by getShareContentUrl.
        Editor edit = prefs.edit();
        edit.putString(shareContentUrlKey, shareContentUrl);
        edit.commit();
    }

    /**
     * 取分享的内容的url
     */
    public String getShareContentUrl() {
        return prefs.getString(shareContentUrlKey, "");
    }

    /**
     * 设置内容分享的位置
     */
    public void setSharePosition(String sharePosition) {
        // Written under the static sharePositionKey and read back by getSharePosition.
        Editor edit = prefs.edit();
        edit.putString(sharePositionKey, sharePosition);
        edit.commit();
    }

    /**
     * 取内容分享的位置
     */
    public String getSharePosition() {
        return prefs.getString(sharePositionKey, "");
    }

    /**
     * 设置是否第一次登录
     */
    public void setFirstLogin(boolean isFirstLogin) {
        // Stored under isFirstLoginKey.
        Editor edit = prefs.edit();
        edit.putBoolean(isFirstLoginKey, isFirstLogin);
        edit.commit();
    }

    /**
     * 取是否第一次登录
     */
    public boolean isFirstLogin() {
        return prefs.getBoolean(isFirstLoginKey, false);
    }

    /**
     * 设置是否第一次显示闪屏后的登录
     */
    public void setFirstShowSplashLogin(boolean isFirstShowSplashLogin) {
        // Stored under isFirstShowSplashLoginKey; the getter defaults to false.
        Editor edit = prefs.edit();
        edit.putBoolean(isFirstShowSplashLoginKey, isFirstShowSplashLogin);
        edit.commit();
    }

    /**
     * 是否第一次显示闪屏后的登录
     */
    public boolean isFirstShowSplashLogin() {
        return prefs.getBoolean(isFirstShowSplashLoginKey, false);
    }

    /**
     * 是否长链为https
     */
    public Boolean getHttps() {
        // Returns a boxed Boolean, auto-boxed from getBoolean, so it is never null; the default is
        // false.
        return prefs.getBoolean("set_https", false);
    }

    /**
     * 设置长链为https
     */
    public void setHttps(Boolean value) {
        // The Boolean is unboxed for putBoolean, so passing null throws NullPointerException
        // before anything is written.
        Editor edit = prefs.edit();
        edit.putBoolean("set_https", value);
        edit.commit();
    }

    /**
     * 设置热更新补丁编号
     */
    public void setPatchId(int value){
        // Uses apply(): the new id is visible to getPatchId at once in this process, while the
        // disk write happens later.
        prefs.edit().putInt(patchIdKey, value).apply();
    }

    /**
     * 获取热更新补丁编号
     */
    public int getPatchId(){
        // Defaults to 0 when no patch id has been stored.
        return prefs.getInt(patchIdKey, 0);
    }

    /**
     * 设置查询热更新时间
     */
    public void setQueryHotfixTime(long time){
        // apply() rather than commit(), like setPatchId; getQueryHotfixTime sees the value
        // immediately.
        prefs.edit().putLong(queryHotfixTimeKey, time).apply();
    }

    /**
     * 获取查询热更新时间
     */
    public long getQueryHotfixTime(){
        // Returns 0 when no query time has been recorded.
        return prefs.getLong(queryHotfixTimeKey, 0);
    }

    /**
     * 记录本次启动时间
     *
     * @param time
     */
    public void setOpenAppFirst(long time) {
        // Written with apply(), so the call does not wait for the disk write.
        prefs.edit().putLong(openAppFirstKey, time).apply();
    }

    /**
     * 获取本次启动时间
     *
     * @return long
     */
    public long getOpenAppFirst() {
        // Returns 0 until setOpenAppFirst has run.
        return prefs.getLong(openAppFirstKey, 0);
    }

    /**
     * 开启新手有礼弹窗
     */
    public void enablePopupNewHandGift(){
        // Can only turn the flag on; this class has no method that writes false under
        // popupNewHandGiftKey.
        Editor edit =prefs.edit();
        edit.putBoolean(popupNewHandGiftKey,true);
        edit.commit();
    }

    /**
     * 判断新手有礼弹窗是否显示
     */
    public boolean isPopupNewHandGift(){
        // Defaults to false, so the popup reads as off until enablePopupNewHandGift runs.
        return  prefs.getBoolean(popupNewHandGiftKey,false);
    }

    /**
     * 是否要显示接收消息通知提示窗
     */
    public boolean isReceiveMsg() {
        // Defaults to true, so the prompt counts as enabled until setReceiveMsg(false) is stored.
        return prefs.getBoolean("is_receive_msg", true);
    }
    /**
     * Writes the same "is_receive_msg" entry that isReceiveMsg reads.
     */
    public void setReceiveMsg(boolean isShow){
        Editor edit=prefs.edit();
        edit.putBoolean("is_receive_msg",isShow);
        edit.commit();
    }

    /**
     * 是否接收推荐消息
     */
    public boolean isReceiveRecommendMsg() {
        // Defaults to true until setReceiveRecommendMsg(false) is stored.
        return prefs.getBoolean("is_receive_recommend_msg", true);
    }
    /**
     * Writes "is_receive_recommend_msg", the same entry isReceiveRecommendMsg reads.
     */
    public void setReceiveRecommendMsg(boolean isShow){
        Editor edit=prefs.edit();
        edit.putBoolean("is_receive_recommend_msg",isShow);
        edit.commit();
    }

    /**
     * 冲霸屏广告是否可显示
     */
    public boolean isCourseJointDialogShow(){
        // Defaults to false; only enableCourseJointDialogShow writes this key in this class.
        return prefs.getBoolean(courseJointDialogShowKey, false);
    }

    /**
     * 显示冲霸屏广告
     */
    public void enableCourseJointDialogShow(){
        // Sets the flag to true only; nothing in this class turns it back off.
        Editor edit = prefs.edit();
        edit.putBoolean(courseJointDialogShowKey, true);
        edit.commit();
    }

    /**
     * 是否加入广告
     *
     * @param join
     */
    public void setJoinAd(boolean join) {
        // Committed synchronously under joinAdKey.
        Editor edit = prefs.edit();
        edit.putBoolean(joinAdKey, join);
        edit.commit();
    }

    public boolean isJoinAd() {
        return prefs.getBoolean(joinAdKey, false);
    }

    /**
     * The key is spelled "is_planne", and isPlanner must use the same spelling to read it back.
     */
    public void setPlanner(boolean isPlanner) {
        Editor edit = prefs.edit();
        edit.putBoolean("is_planne", isPlanner);
        edit.commit();
    }

    /**
     * Defaults to false when setPlanner has never run.
     */
    public boolean isPlanner() {
        return prefs.getBoolean("is_planne", false);
    }

    /**
     * 是否为站点A、D或I
     * @return
     */
    public  boolean isSiteAOrDOrI(){
        // Each flag is one equals test on the domain, so at most one of the nine can be true.
        boolean isSiteA = BaseVolleyApplication.domain.equals("@school-a.example");
        boolean isSiteB = BaseVolleyApplication.domain.equals("@school-b.example");
        boolean isSiteC = BaseVolleyApplication.domain.equals("@school-c.example");
        boolean isSiteD = BaseVolleyApplication.domain.equals("@school-d.example");
        boolean isSiteE = BaseVolleyApplication.domain.equals("@school-e.example");
        boolean isSiteF = BaseVolleyApplication.domain.equals("@school-f.example");
        boolean isSiteG = BaseVolleyApplication.domain.equals("@school-g.example");
        boolean isSiteH = BaseVolleyApplication.domain.equals("@school-h.example");
        boolean isSiteI = BaseVolleyApplication.domain.equals("@school-i.example");
        // Because at most one flag is true, the expression reduces to A or D or I. Trace for
        // "@school-i.example": isSiteA is false, B and C are false, D is false, E to H are false
        // and isSiteI is true, so the result is true. For "@school-e.example", !isSiteE fails, so
        // the result is false.
        return isSiteA||(!isSiteB&&!isSiteC&&(isSiteD||(!isSiteE&&!isSiteF&&!isSiteG
            &&!isSiteH&&isSiteI)));
    }

    /**
     * 主界面状态，"0"为主界面已关闭
     */
    public void setMainState(String mainState) {
        // Stored under "main_state" as a string.
        Editor edit = prefs.edit();
        edit.putString("main_state", mainState);
        edit.commit();
    }

    /**
     * 是否由消息启动后跳转
     */
    public void setMessageLaunchGo(boolean messageLaunchGo) {
        // Stored under "message_launch_go" and committed before returning.
        Editor edit = prefs.edit();
        edit.putBoolean("message_launch_go", messageLaunchGo);
        edit.commit();
    }

    /** The long-lived login token, sent as ltime. */
    public String getLtime() {
        // Forwards to the inherited getLongtimeNew(); the aliases below that say "same as
        // getLtime()" all end here.
        return getLongtimeNew();
    }

    /** Same as getLtime(). */
    public String getLoginTime() {
        return getLtime();
    }

    /** The login token, the last field of the signed request hashes. */
    public String getKey() {
        // Forwards to the inherited getTokenNew(); every alias marked "same as getKey()" returns
        // this value.
        return getTokenNew();
    }

    /** Same as getKey(). */
    public String getLoginKey() {
        return getKey();
    }

    /** Same as getKey(). */
    public String getToken() {
        return getKey();
    }

    /** Same as getKey(). */
    public String getSaltKey() {
        return getKey();
    }

    /** Same as getKey(). */
    public String getSecretKey() {
        return getKey();
    }

    /** Same as getKey(). */
    public String getPkeyExtra() {
        return getKey();
    }

    /** Same as getKey(). */
    public String getEnterId() {
        return getKey();
    }

    /** The login token the signed requests of the user uid end with: same as getKey(). */
    public String getUserKey(String uid) {
        // The uid argument is not used, so every uid yields the same token.
        return getKey();
    }

    /** The current user's login token: same as getKey(). */
    public String getUserKey() {
        return getKey();
    }

    /** The title shown on a module page opened from the home page. */
    public String getModuleTitle() {
        // Reads "module_title" with default "".
        return prefs.getString("module_title", "");
    }

    /** Same as getKey(). */
    public String getSignValue() {
        return getKey();
    }

    /** Whether the site runs the score store (daily sign-in scores). */
    public boolean isScoreSite() {
        // Defaults to false when "is_score_site" was never stored.
        return prefs.getBoolean("is_score_site", false);
    }

    /** The course eduid of the chosen course. */
    public String getEduId() {
        // Forwards to getTutorshipCourseEduId, so it returns "5" when nothing is stored.
        return getTutorshipCourseEduId();
    }

    /** The name of the chosen course. */
    public String getEduName() {
        // Forwards to getTutorshipCourseSecCategoryName, default "".
        return getTutorshipCourseSecCategoryName();
    }

    /** The avatar address stored for the user uid. */
    public String getHeadUrl(String uid) {
        // The key is "head_url_" followed by the uid, so uid "7" reads "head_url_7"; "" when
        // unset.
        return prefs.getString("head_url_" + uid, "");
    }

    /** The salt the exam-centre requests hash into their pkey: the "PERSONAL_KEY" setting. */
    public String getPkeySalt() {
        // Reads from ConfigManager's getConfig(), while getPreferencePrivateKey reads
        // "PERSONAL_KEY3" through getProperties(); the default here is the empty string when the
        // setting is missing.
        return ConfigManager.getInstance().getConfig().getProperty("PERSONAL_KEY", "");
    }

    /** The stored sign key of signed requests: the login token. */
    public String getSignKey() {
        return getKey();
    }

    /** The md5 key signed into the account requests: the login token. */
    public String getMd5Key() {
        return getKey();
    }

    /** Same as getMd5Key(). */
    public String getSkey() {
        return getKey();
    }

    /** Same as getMd5Key(). */
    public String getAccountKey() {
        return getKey();
    }

    /** The token signed into the live-course requests: the login token. */
    public String getAppToken() {
        return getKey();
    }

    /** The token signed into the home-page requests: the login token. */
    public String getChannelFlag() {
        return getKey();
    }

    /** The salt the home-page requests end their pkey with: the "PERSONAL_KEY" setting. */
    public String getJikaoPkey() {
        // Forwards to getPkeySalt, so both return the same "PERSONAL_KEY" setting.
        return getPkeySalt();
    }

    /** Same as getLtime(). */
    public String getLastLiveTime() {
        return getLtime();
    }

    /** The forum product id stored for the user. */
    public String getProId() {
        // Reads "pro_id", default "".
        return prefs.getString("pro_id", "");
    }

    /** The forum version id stored for the user. */
    public String getVersionId() {
        // Reads "version_id", default "".
        return prefs.getString("version_id", "");
    }

    /** Same as getLtime(). */
    public String getLongTime() {
        return getLtime();
    }

    /** Same as getLtime(). */
    public String getLocalTime() {
        return getLtime();
    }

    /** Same as getLtime(). */
    public String getLearnTime() {
        return getLtime();
    }

    /** The session key signed into requests: the login token. */
    public String getSessionKey() {
        return getKey();
    }

    /** The key hashed into offline answer submissions: the login token. */
    public String getRandomKey() {
        return getKey();
    }

    /** The session id: the stored sid. */
    public String getSessionId() {
        // Forwards to getSid, so it returns whatever setSid last stored, or "".
        return getSid();
    }

    /** The app key (manifest APPKEY, else the "appkey" setting). */
    public String getAppKey() {
        return com.obdera.framework.util.AppInfoUtils.getAppKey();
    }

    /** The distribution channel (manifest CHANNEL). */
    public String getChannel() {
        // Passes the static application context to AppInfoUtils to read the channel.
        return com.obdera.framework.util.AppInfoUtils.getChannel(BaseVolleyApplication.appContext);
    }

    /** Stores the text size index of the question screens; same as setUserTextSize. */
    public void saveTextSize(int sizeIndex) {
        // Writes the same "user_text_size" entry read by getUserTextSize.
        setUserTextSize(sizeIndex);
    }

    /** 是否显示QQ登录: the "is_qq_login_enabled" preference, shown unless it is turned off. */
    public static boolean isQqLoginEnabled() {
        // Static, so it goes through getInstance(), which creates the shared object on first use;
        // the flag defaults to true.
        return getInstance().prefs.getBoolean("is_qq_login_enabled", true);
    }

    /** Whether the book detail hides its return-policy entry: the "hide_return_policy" preference. */
    public boolean shouldHideReturnPolicy() {
        // Defaults to false, so the entry is shown until "hide_return_policy" is stored as true.
        return prefs.getBoolean("hide_return_policy", false);
    }
}
