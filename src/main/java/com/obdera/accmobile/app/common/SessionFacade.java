/*
 * Gives static access to the user's session data, which is kept in two places: private static
 * fields that last as long as the process, and the AppPreferences singleton. Several accessors
 * read or write a preference whose name differs from the method's, so a getter and a setter with
 * matching names do not always share storage; for example, setPhone writes the userNickName
 * preference while getPhone reads cityStr, which saveAccount writes. saveAccount, saveDeviceId and
 * setGradeId also copy their value into UserContext, UserSession or SessionState, so those objects
 * change only when these setters are used. Nothing here is synchronized.
 */
package com.obdera.accmobile.app.common;

import com.obdera.accmobile.course.entity.BuyEntity;

import lib.analytics.core.user.UserContext;
import lib.core.kit.session.SessionState;

public class SessionFacade {

    private static String studentName = "";
    private static String studentNumber = "";

    private static String schoolName = "";
    private static String className = "";

    private static boolean isTeacher;
    /**
     * Written only by setFirstLaunch; isFirstLaunch, hasBoughtCourse, isPurchased and isExperience
     * return it and isFreeUser returns its negation, so all of them change together.
     */
    private static boolean firstLaunch;

    /**
     * Read by both getStudyDays and getPageId, so setStudyDays also sets the page id.
     */
    private static int studyDays = 0;
    private static String loginToken = "";

    private static String email = "";
    private static String avatarUrl = "";
    private static String cityName = "";
    private static String signature = "";
    private static String provinceName = "";
    /**
     * Unlike the other String fields it starts null, so getSchoolCode and getGuid return null
     * until setSchoolCode runs.
     */
    private static String schoolCode;
    /**
     * Starts null, and getBuyEntity hands it out as is, so callers must handle null.
     */
    private static BuyEntity buyEntity;
    private static boolean guideShown = true;
    /**
     * Where the app was opened from ("news", "pcBrowser" for a PC QR-code login); the main
     * screen reads it on resume.
     */
    private static String checkFrom = "";
    private static String locationAddress = "";
    private static String eduSubjectId = "";
    private static String moduleName = "";
    private static long operatorTime;
    private static boolean secondGetType;

    public static String getLoginName() {
        // Reads the userSign preference, the one setUserToken writes and getToken also reads.
        return AppPreferences.getInstance().getUserSign();
    }

    public static boolean isFirstLaunch() {
        return firstLaunch;
    }

    public static boolean isTeacherUser() {
        return isTeacher;
    }

    public static boolean isSignedIn() {
        // Reads the login preference, which setAutoPlay writes in this class; isLogin and
        // isLoggedIn both delegate here.
        return AppPreferences.getInstance().isLogin();
    }

    public static boolean isPhoneBound() {
        // Reads the schoolTeacher preference, which setPushEnabled writes.
        return AppPreferences.getInstance().isSchoolTeacher();
    }

    public static void clearLoginInfo() {
        // Its only effect is enableCourseJointDialogShow, the flag that isPasswordSet reads back.
        AppPreferences.getInstance().enableCourseJointDialogShow();
    }

    public static void clearCache() {
        // Its only effect is enablePopupNewHandGift, the flag that isAutoPlay reads back.
        AppPreferences.getInstance().enablePopupNewHandGift();
    }

    public static String getLoginToken() {
        // Returns the in-memory field, not the userSign preference that getToken and getLoginName
        // read.
        return loginToken;
    }

    public static void setStudyStatus(int studyStatus) {
        // Stored as the patchId preference, which getStudyStatus reads back.
        AppPreferences.getInstance().setPatchId(studyStatus);
    }

    public static void setLastSyncTime(long lastSyncTime) {
        // Goes to the openAppFirst preference, which getLastLoginTime returns; getLastSyncTime
        // reads a different preference.
        AppPreferences.getInstance().setOpenAppFirst(lastSyncTime);
    }

    public static void setPushEnabled(Boolean pushEnabled) {
        // Stored as the schoolTeacher preference that isPhoneBound returns.
        AppPreferences.getInstance().setSchoolTeacher(pushEnabled);
    }

    public static void setCookie(String cookie) {
        // Stored as the liveGroupCourseEduid preference that getSessionCookie returns.
        AppPreferences.getInstance().setLiveGroupCourseEduid(cookie);
    }

    public static void setFirstLaunch(boolean isFirstTime) {
        SessionFacade.firstLaunch = isFirstTime;
    }

    public static String getStudentNumber() {
        return studentNumber;
    }

    public static void setStudyDays(int studyDays) {
        SessionFacade.studyDays = studyDays;
    }

    public static void setLastLoginTime(long lastLoginTime) {
        // Goes to the queryHotfixTime preference that getLastSyncTime returns: after
        // setLastLoginTime(5000L), getLastSyncTime() gives 5000 and getLastLoginTime() is
        // unchanged.
        AppPreferences.getInstance().setQueryHotfixTime(lastLoginTime);
    }

    public static void setAutoPlay(Boolean autoPlay) {
        AppPreferences.getInstance().setLogin(autoPlay);
    }

    public static void saveAccount(String account) {
        // One value fills three places: the cityStr preference (what getPhone returns),
        // UserContext's account and UserSession's session token.
        AppPreferences.getInstance().setCityStr(account);
        UserContext.getInstance().setAccount(account);
        UserSession.getInstance().setSessionToken(account);
    }

    public static void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public static BuyEntity getBuyEntity() {
        return buyEntity;
    }

    public static void setStudentNumber(String studentNumber) {
        SessionFacade.studentNumber = studentNumber;
    }

    public static void setGuideShown(boolean guideShown) {
        SessionFacade.guideShown = guideShown;
    }

    public static String getEmail() {
        return email;
    }

    public static void setEmail(String email) {
        SessionFacade.email = email;
    }

    public static void setNotificationsEnabled(boolean isEnabled) {
        // Stored as the planner preference that isRegistered returns.
        AppPreferences.getInstance().setPlanner(isEnabled);
    }

    public static boolean isPasswordSet() {
        return AppPreferences.getInstance().isCourseJointDialogShow();
    }

    public static void setAvatarUrl(String avatarUrl) {
        SessionFacade.avatarUrl = avatarUrl;
    }

    public static String getAvatarUrl() {
        return avatarUrl;
    }

    public static void setSignature(String signature) {
        SessionFacade.signature = signature;
    }

    public static String getSignature() {
        return signature;
    }

    public static void setSchoolCode(String schoolCode) {
        SessionFacade.schoolCode = schoolCode;
    }

    public static String getSchoolCode() {
        return schoolCode;
    }

    public static void setCityName(String cityName) {
        SessionFacade.cityName = cityName;
    }

    public static String getSessionCookie() {
        return AppPreferences.getInstance().getLiveGroupCourseEduid();
    }

    public static void setPhone(String mobile) {
        // Stored as the userNickName preference, which getSchoolId returns.
        AppPreferences.getInstance().setUserNickName(mobile);
    }

    public static String getPhone() {
        // Reads the cityStr preference that saveAccount fills.
        return AppPreferences.getInstance().getCityStr();
    }

    public static void setRealName(String realName) {
        // Stored as the protalUserName preference, which getDeviceId returns.
        AppPreferences.getInstance().setProtalUserName(realName);
    }

    public static String getSchoolId() {
        return AppPreferences.getInstance().getUserNickName();
    }

    public static void setSchoolId(String schoolId) {
        // Stored as the roleId preference, which getRealName returns.
        AppPreferences.getInstance().setRoleId(schoolId);
    }

    public static long getLastLoginTime() {
        return AppPreferences.getInstance().getOpenAppFirst();
    }

    public static void setSessionKey(String userSex) {
        // Stored as the userSex preference, which getNickname returns.
        AppPreferences.getInstance().setUserSex(userSex);
    }

    public static int getStudyDays() {
        return studyDays;
    }

    public static void setGradeId(String gradeId) {
        // Kept both in the sid preference, read by getSessionToken and getSid, and in
        // SessionState's sid field, so the two stay equal when set through here.
        AppPreferences.getInstance().setSid(gradeId);
        SessionState.getInstance().sid = gradeId;
    }

    public static int getStudyStatus() {
        return AppPreferences.getInstance().getPatchId();
    }

    public static void setSchoolName(String schoolName) {
        SessionFacade.schoolName = schoolName;
    }

    public static boolean isRegistered() {
        return AppPreferences.getInstance().isPlanner();
    }

    public static void setClassName(String className) {
        SessionFacade.className = className;
    }

    public static boolean isAutoPlay() {
        // Reads popupNewHandGift, the flag clearCache enables; setAutoPlay writes the login
        // preference instead.
        return AppPreferences.getInstance().isPopupNewHandGift();
    }

    public static void setProvinceName(String provinceName) {
        SessionFacade.provinceName = provinceName;
    }

    public static String getDeviceId() {
        // Reads the protalUserName preference that setRealName writes, not the uusid one that
        // saveDeviceId writes.
        return AppPreferences.getInstance().getProtalUserName();
    }

    public static void saveDeviceId(String uuid) {
        // The id goes to the uusid preference (returned by getUid and getOrgName), to
        // UserContext's device id and to UserSession's userName.
        AppPreferences.getInstance().setUusid(uuid);
        UserContext.getInstance().setDeviceId(uuid);
        UserSession.getInstance().setUserName(uuid);
    }

    public static long getLastSyncTime() {
        return AppPreferences.getInstance().getQueryHotfixTime();
    }

    public static void setStudentName(String userName) {
        SessionFacade.studentName = userName;
    }

    public static String getRealName() {
        return AppPreferences.getInstance().getRoleId();
    }

    public static void setNickname(String userName) {
        // Stored as the userName preference, returned by getUserName, getAccountName and
        // getUserGrade.
        AppPreferences.getInstance().setUserName(userName);
    }

    public static String getNickname() {
        // Reads the userSex preference that setSessionKey writes.
        return AppPreferences.getInstance().getUserSex();
    }

    public static void setUserToken(String sign) {
        AppPreferences.getInstance().setUserSign(sign);
    }

    public static String getSessionToken() {
        // Same preference as getSid and getSessionId.
        return AppPreferences.getInstance().getSid();
    }

    public static String getSchoolName() {
        return schoolName;
    }

    public static String getClassName() {
        return className;
    }

    public static String getOrgName() {
        return AppPreferences.getInstance().getUusid();
    }

    public static String getStudentName() {
        return studentName;
    }

    public static String getUserGrade() {
        // Same userName preference as getUserName.
        return AppPreferences.getInstance().getUserName();
    }

    public static String getCheckFrom() {
        return checkFrom;
    }

    public static void setCheckFrom(String checkFrom) {
        SessionFacade.checkFrom = checkFrom;
    }

    public static void saveLocationAddress(String address) {
        SessionFacade.locationAddress = address;
    }

    /**
     * The signed-in user's id: saveDeviceId stores it at sign-in (the uusid preference), the
     * same value getOrgName reads.
     */
    public static String getUid() {
        return AppPreferences.getInstance().getUusid();
    }

    public static String getUserId() {
        // getUserId, getUserID, getAccountId and getSsoUid all return getUid's value unchanged.
        return getUid();
    }

    public static String getUserID() {
        return getUid();
    }

    public static String getAccountId() {
        return getUid();
    }

    /** The single-sign-on user id, the same uid. */
    public static String getSsoUid() {
        return getUid();
    }

    /** The session id the server gave at sign-in (stored by setGradeId). */
    public static String getSid() {
        return AppPreferences.getInstance().getSid();
    }

    public static String getSessionId() {
        return getSid();
    }

    /** The account name saved at sign-in. */
    public static String getUserName() {
        // The userName preference is written by setNickname in this class.
        return AppPreferences.getInstance().getUserName();
    }

    public static String getAccountName() {
        return getUserName();
    }

    /** The user token stored by setUserToken. */
    public static String getToken() {
        // Same value as getLoginName.
        return AppPreferences.getInstance().getUserSign();
    }

    public static boolean isLogin() {
        return isSignedIn();
    }

    public static boolean isLoggedIn() {
        return isSignedIn();
    }

    /** Whether the current course is bought: the flag the course screens store with setFirstLaunch. */
    public static boolean hasBoughtCourse() {
        return firstLaunch;
    }

    public static boolean isPurchased() {
        return firstLaunch;
    }

    /** A user on trial: the current course is not bought. */
    public static boolean isFreeUser() {
        return !firstLaunch;
    }

    /**
     * Whether the current course's paid parts may be used: the bought flag. The question bank
     * offers its paid entries only then, and sends it as isExper.
     */
    public static boolean isExperience() {
        return firstLaunch;
    }

    public static void setEduSubjectId(String eduSubjectId) {
        SessionFacade.eduSubjectId = eduSubjectId;
    }

    public static String getModuleName() {
        return moduleName;
    }

    /**
     * The scanned code's id and page, which the scan screen keeps with setSchoolCode and
     * setStudyDays.
     */
    public static String getGuid() {
        // Returns the schoolCode field, so it equals getSchoolCode and is null before
        // setSchoolCode.
        return schoolCode;
    }

    public static int getPageId() {
        // Returns the studyDays field, the same value as getStudyDays.
        return studyDays;
    }

    /** Time of the last message fetch, in milliseconds; 0 until one is made. */
    public static long getOperatorTime() {
        return operatorTime;
    }

    /** Whether live info is fetched the second way (getType 2). */
    public static boolean isSecondGetType() {
        return secondGetType;
    }

}
