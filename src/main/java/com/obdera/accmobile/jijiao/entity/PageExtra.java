/*
 * Keeps the jijiao login and exam settings in the UserPrefs singleton through static getters and
 * setters, so each read goes back to the preferences. Seven values (agent, area, name, subject,
 * uid, exam count and exam maximum) are also held in static fields. Their setters write the field
 * and then the preference, and their getters pass that field as the default of the read. Every
 * other value lives only in preferences and is read with a default of an empty string, 0 or true.
 * The subject entry and the pass-dialog flag are keyed per uid.
 */
package com.obdera.accmobile.jijiao.entity;

import com.obdera.accmobile.prefs2.UserPrefs;

/**
 * 全局变量
 * 
 */
public class PageExtra {

	private static String agentID = "";
	/**
	 * Preference key names. Renaming one leaves values already saved under the old name unread,
	 * since every lookup uses the current string.
	 */
	private static String JIJIAO_BINDING_PHONE = "jijiao_BindingPhone";// 绑定手机号
	private static String JIJIAO_EXAMSHOWINTERVAL = "jijiao_ExamShowInterval";
	private static String JIJIAO_EXAMMEMO = "jijiao_ExamMemo";
	private static String JIJIAO_ERRORMEMO = "jijiao_ErrorMemo";// 提示信息
	private static String JIJIAO_OUT_LINE="jijiao_OutLine";//人脸考试
	private static String JIJIAO_FACELOCATION="jijiao_FaceLocation";//人脸登录
	private static String JIJIAO_FACELOGINSTATUS="jijiao_FaceLoginStatus";//人脸登录
	private static String JIJIAO_FACESTATUS="jijiao_FaceStatus";//人脸登录
	private static String JIJIAO_FACE_MAX_SECOND="jijiao_FaceMaxSecond";
	private static String JIJIAO_FACE_MAX_COUNT="jijiao_FaceMaxCount";//人脸考试次数
	private static String JIJIAO_EXAM_NUM_MAX="jijiao_ExamNumMax";//每人每天最多允许登录次数
	private static String JIJIAO_EXAM_NUM_MIN="jijiao_ExamNumMin";//每人每天最少允许登录次数
	private static String JIJIAO_SUCCESSMEMO="jijiao_SuccessMemo";//人脸考试成功
	private static String JIJIAO_LOGINMEMO="jijiao_LoginMemo";//登录
	private static String FACE_VERFY_NUM="jijiao_face_verfy_num";//用于保存用户认证次数
	private static String JIJIAO_TIME_MILLIS = "jijiao_time_millis";// 登录成功记录时间戳
	private static String JIJIAO_TIME_OUT_MEMO = "jijiao_TimeoutMemo";// 提示信息
	private static String JIJIAO_EXAM_FLOAT_FACE = "jijiao_ExamFloatFace";
	/**
	 * Only a prefix. The uid is appended in getRecordPassDialogShow and setRecordPassDialogShow,
	 * so uid "12" gives the key jijiao_record_dialog_show_12 and each user has a separate flag.
	 */
	private static String JIJIAO_RECORD_PASS_DIALOG_SHOW = "jijiao_record_dialog_show_";//查看成绩通过弹框
	private static String areaId = "";
	private static String name = "";
	/**
	 * Both counts start at 0 as Java int fields, so getUserExamNum and getExamMaxNum pass 0 as
	 * their default until a setter runs in this process.
	 */
	private static int userExamNum; // 考试次数
	private static int examMaxNum; // 最大考试次数
	/**
	 * A single in-memory copy shared by all users. It is not keyed by uid, so within a run
	 * getSubjectID for any user gets the last subject set as its default, and after a restart it
	 * is empty again.
	 */
	private static String subjectID = "";
	/**
	 * Fallback for the stored jijiao_uid, which is also part of the subject key.
	 */
	private static String uid = "";

	public static String getAgentID() {
		return UserPrefs.getInstance().getString("jijiao_agentID",
				PageExtra.agentID);
	}

	public static String getAreaId() {
		return UserPrefs.getInstance().getString("jijiao_areaId",
				PageExtra.areaId);
	}

	public static int getExamMaxNum() {
		return UserPrefs.getInstance().getInt("jijiao_examMaxNum",
				PageExtra.examMaxNum);
	}
	/**
	 * 获得面部认证次数
	 * 
	 * @return
	 */
	/**
	 * 1 when the student's subject is not fixed (may switch to another subject after studying
	 * one); 0, the default, when it is.
	 */
	public static int isBind() {
		return UserPrefs.getInstance().getInt("jijiao_isBind", 0);
	}

	/**
	 * Paired with setFaceVerfyNum under the key jijiao_face_verfy_num; there is no static copy, so
	 * its default is 0.
	 */
	public static int getFaceVerfyNum() {
		return UserPrefs.getInstance().getInt(FACE_VERFY_NUM,0);
	}

	public static String getJijiaoBindingPhone() {
		return UserPrefs.getInstance().getString(JIJIAO_BINDING_PHONE, "");
	}
	/**
	 * 获取配置信息是否允许开启面部识别功能浮标
	 * 
	 * @return
	 */
	public static String getJijiaoExamFloatFace() {
		return UserPrefs.getInstance().getString(JIJIAO_EXAM_FLOAT_FACE, "");
	}

	/**
	 * 获取每人每天最多允许登录次数
	 * @return
	 */
	public static String getJijiaoExamNumMax() {
		// The limit is kept as a String, so callers parse it. "5" gives 5 through
		// Integer.parseInt, while an empty result, the default here, throws NumberFormatException.
		return UserPrefs.getInstance().getString(JIJIAO_EXAM_NUM_MAX, "");
	}

	/**
	 * 获取每人每天最少允许登录次数
	 * @return
	 */
	public static String getJijiaoExamNumMin() {
		return UserPrefs.getInstance().getString(JIJIAO_EXAM_NUM_MIN, "");
	}

	/**
	 * 获取面部识别总间隔次数
	 * 
	 * @return
	 */
	public static String getJijiaoFaceMaxCount() {
		// Uses the same String storage as the exam limits. Parse before comparing, since string
		// order puts "10" before "9".
		return UserPrefs.getInstance().getString(JIJIAO_FACE_MAX_COUNT, "");
	}

	/**
	 * 获取面部识别间隔刷新时间
	 * 
	 * @return
	 */
	public static String getJijiaoFaceMaxSecond() {
		return UserPrefs.getInstance().getString(JIJIAO_FACE_MAX_SECOND, "");
	}

	/**
	 * 获取是否允许面部识别弹框不可取消
	 * @return
	 */
	public static String getJijiaoOutLine() {
		return UserPrefs.getInstance().getString(JIJIAO_OUT_LINE, "");

	}

	/**
	 * The timestamp is kept as a String. Parse it with Long.parseLong, because a millisecond clock
	 * value runs into the trillions, far past the int limit 2147483647.
	 */
	public static String getJijiaoTimeMillis() {
		return UserPrefs.getInstance().getString(JIJIAO_TIME_MILLIS, "");
	}

	/**
	 * 获取人脸识别超时信息
	 * @return
	 */
	public static String getJijiaoTimeoutMemo() {
		return UserPrefs.getInstance().getString(JIJIAO_TIME_OUT_MEMO, "");
	}

	public static String getName() {
		return UserPrefs.getInstance().getString("jijiao_name", PageExtra.name);
	}
	  
	/**
	 * Defaults to true, so the pass dialog shows for a uid until setRecordPassDialogShow stores
	 * false for that same uid.
	 */
	public static boolean getRecordPassDialogShow(String uid) {
		return  UserPrefs.getInstance().getBoolean(JIJIAO_RECORD_PASS_DIALOG_SHOW+uid, true);
	}

	/**
	 * For uid "7" the lookup key is jijiao_subjectID7; the prefix and the uid are joined with no
	 * separator.
	 */
	public static String getSubjectID() {
		// The key depends on the stored uid, so it survives a process restart.
		return UserPrefs.getInstance().getString(
				"jijiao_subjectID" + getUid(), PageExtra.subjectID);
	}

	public static String getUid() {
		return UserPrefs.getInstance().getString("jijiao_uid", PageExtra.uid);
	}

	public static int getUserExamNum() {
		return UserPrefs.getInstance().getInt("jijiao_userExamNum",
				PageExtra.userExamNum);
	}
	/**
	 * The read methods from here down return the stored text or an empty string. They keep no
	 * static copy, unlike getName and the id getters.
	 */
	public static String readErrorMemo() {
		return UserPrefs.getInstance().getString(JIJIAO_ERRORMEMO, "");
	}

	public static String readExamMemo() {
		return UserPrefs.getInstance().getString(JIJIAO_EXAMMEMO, "");
	}
	public static String readExamShowInterval() {
		return UserPrefs.getInstance().getString(JIJIAO_EXAMSHOWINTERVAL, "");
	}

	/**
	 * 获取人脸验证位置：0结束考试时提示，1开始考试时前提示
	 * @return
	 */
	public static String readFaceLocation() {
		return UserPrefs.getInstance().getString(JIJIAO_FACELOCATION, "");
	}
	/**
	 * 获取是否需要人脸登录
	 * @return
	 */
	public static String readFaceLoginStatus() {
		return UserPrefs.getInstance().getString(JIJIAO_FACELOGINSTATUS, "");
	}
	public static String readFaceStatus() {
		return UserPrefs.getInstance().getString(JIJIAO_FACESTATUS, "");
	}

	public static String readLoginMemo() {
		return UserPrefs.getInstance().getString(JIJIAO_LOGINMEMO, "");
	}

	public static String readSuccessMemo() {
		return UserPrefs.getInstance().getString(JIJIAO_SUCCESSMEMO, "");
	}
	/**
	 * Writes the static copy first and then the preference, so both the stored entry and the
	 * default used by getAgentID carry the new value.
	 */
	public static void setAgentID(String agentID) {
		PageExtra.agentID = agentID;
		UserPrefs.getInstance().putString("jijiao_agentID", agentID);
	}

	public static void setAreaId(String areaId) {
		PageExtra.areaId = areaId;
		UserPrefs.getInstance().putString("jijiao_areaId", areaId);
	}

	/**
	 * 保存提示信息
	 * @param errorMemo
	 */
	public static void setErrorMemo(String errorMemo) {
		// Writes only the preference, with no static copy to fall back on; readErrorMemo reads the
		// same key.
		UserPrefs.getInstance().putString(JIJIAO_ERRORMEMO, errorMemo);
	}

	public static void setExamMaxNum(int examMaxNum) {
		PageExtra.examMaxNum = examMaxNum;
		UserPrefs.getInstance().putInt2("jijiao_examMaxNum", examMaxNum);
	}
	
	/**
	 * 保存页面信息
	 * @param examMemo
	 */
	public static void setExamMemo(String examMemo) {
		UserPrefs.getInstance().putString(JIJIAO_EXAMMEMO, examMemo);
	}
	/**
	 * 保存页面信息
	 * @param ExamShowInterval
	 */
	public static void setExamShowInterval(String ExamShowInterval) {
		UserPrefs.getInstance().putString(JIJIAO_EXAMSHOWINTERVAL, ExamShowInterval);
	}
	/**
	 * 保存人脸验证位置：0结束考试时提示，1开始考试时前提示
	 * @param faceLocation
	 */
	public static void setFaceLocation(String faceLocation) {
		UserPrefs.getInstance().putString(JIJIAO_FACELOCATION, faceLocation);
	}
	/**
	 * 保存是否需要人脸登录
	 * @param faceLoginStatus
	 */
	public static void setFaceLoginStatus(String faceLoginStatus) {
		UserPrefs.getInstance().putString(JIJIAO_FACELOGINSTATUS, faceLoginStatus);
	}

	public static void setFaceStatus(String faceStatus) {
		UserPrefs.getInstance().putString(JIJIAO_FACESTATUS, faceStatus);
	}
	/**
	 * 保存面部认证次数
	 * 
	 * @param faceVerfyNum
	 */
	public static void setFaceVerfyNum(int faceVerfyNum) {

		// Overwrites the stored count. To increment it, read getFaceVerfyNum first, for example
		// read 2 and write 3.
		UserPrefs.getInstance().putInt2(FACE_VERFY_NUM, faceVerfyNum);
	}

	public static void setJijiaoBindingPhone(String phone) {
		UserPrefs.getInstance().putString(JIJIAO_BINDING_PHONE, phone);
	}
	/**
	 * 保存配置信息是否允许开启面部识别功能浮标
	 * @param examFloatFace
	 */
	public static void setJijiaoExamFloatFace(String examFloatFace) {
		UserPrefs.getInstance().putString(JIJIAO_EXAM_FLOAT_FACE, examFloatFace);
	}

	/**
	 * 保存每人每天最多允许登录次数
	 * @param examNumMax
	 */
	public static void setJijiaoExamNumMax(String examNumMax) {
		UserPrefs.getInstance().putString(JIJIAO_EXAM_NUM_MAX, examNumMax);
	}
	/**
	 * 保存每人每天最少允许登录次数
	 * @param examNumMin
	 */
	public static void setJijiaoExamNumMin(String examNumMin) {
		UserPrefs.getInstance().putString(JIJIAO_EXAM_NUM_MIN, examNumMin);
	}
	/**
	 * 保存面部识别总间隔次数
	 * 
	 * @param faceMaxCount
	 */
	public static void setJijiaoFaceMaxCount(String faceMaxCount) {
		UserPrefs.getInstance().putString(JIJIAO_FACE_MAX_COUNT, faceMaxCount);
	}

	/**
	 * 保存面部识别间隔刷新时间
	 * 
	 * @param faceMaxSecond
	 */
	public static void setJijiaoFaceMaxSecond(String faceMaxSecond) {
		UserPrefs.getInstance().putString(JIJIAO_FACE_MAX_SECOND, faceMaxSecond);
	}
	
	/**
	 * 保存是否允许面部识别弹框不可取消
	 * @param outLine
	 */
	public static void setJijiaoOutLine(String outLine) {
		UserPrefs.getInstance().putString(JIJIAO_OUT_LINE, outLine);
	}

	/**
	 * Expects the timestamp already turned into text, for example String.valueOf of a long
	 * millisecond value.
	 */
	public static void setJijiaoTimeMillis(String jijiaoTimeMillis) {
		UserPrefs.getInstance().putString(JIJIAO_TIME_MILLIS, jijiaoTimeMillis);
	}

	/**
	 * 保存人脸识别超时信息
	 * @param jijiaoTimeoutMemo
	 */
	public static void setJijiaoTimeoutMemo(String jijiaoTimeoutMemo) {
		UserPrefs.getInstance().putString(JIJIAO_TIME_OUT_MEMO, jijiaoTimeoutMemo);
	}
	/**
	 * 保存页面信息
	 * @param loginMemo
	 */
	public static void setLoginMemo(String loginMemo) {
		UserPrefs.getInstance().putString(JIJIAO_LOGINMEMO, loginMemo);
	}
	public static void setName(String name) {
		PageExtra.name = name;
		UserPrefs.getInstance().putString("jijiao_name", name);
	}
	/**
	 * Keyed by the given uid rather than the stored one, so the caller picks which user's flag
	 * changes.
	 */
	public static void setRecordPassDialogShow(String uid,boolean isShow) {
		UserPrefs.getInstance().putBoolean(JIJIAO_RECORD_PASS_DIALOG_SHOW+uid, isShow);
	}

	public static void setSubjectID(String subjectID) {
		PageExtra.subjectID = subjectID;
		// The key takes the stored uid, so call setUid first or the value goes under another
		// user's key.
		UserPrefs.getInstance().putString("jijiao_subjectID" + getUid(),
				subjectID);
	}
	/**
	 * 保存页面信息
	 * @param successMemo
	 */
	public static void setSuccessMemo(String successMemo) {
		UserPrefs.getInstance().putString(JIJIAO_SUCCESSMEMO, successMemo);
	}
	/**
	 * Changing the uid also changes which subject key getSubjectID and setSubjectID use; a subject
	 * saved for the old uid stays under the old key.
	 */
	public static void setUid(String uid) {
		PageExtra.uid = uid;
		UserPrefs.getInstance().putString("jijiao_uid", uid);
	}

	/**
	 * Replaces the exam count in both the static copy and the preferences. No limit check against
	 * getExamMaxNum happens here.
	 */
	public static void setUserExamNum(int userExamNum) {
		PageExtra.userExamNum = userExamNum;

		UserPrefs.getInstance().putInt2("jijiao_userExamNum", userExamNum);
	}

}
