/*
 * Carries one city's settings as Strings: ids and parent id, codes, exam and simulation switches,
 * face-recognition limits and timings, daily exam bounds, and several page messages. Most of these
 * have a PageExtra setter that takes a String under a matching name, such as setFaceLocation or
 * setJijiaoOutLine, so a Region value can be stored there without conversion. Numeric settings
 * such as faceMaxSecond, examNumMax and LockScreenSecond stay text, so every reader has to parse
 * them and handle null.
 */
package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;

/**
 * 用于保存地市信息
 * 
 * 
 */
public class Region implements Serializable {

	/**
	 * Fixed at 1, so adding a field keeps older serialized Region copies readable. Province holds
	 * Region lists, and serializing a Province needs each Region to be Serializable as well.
	 */
	private static final long serialVersionUID = 1L;

	private String areaId;// areaId
	private String bindingPhone;// 绑定手机号
	private String code;// 地市 code （用于版本上传控制）
	/**
	 * Some fields start with a capital letter (ErrorMemo, ExamMemo, FaceStatus and others), while
	 * their getters give the lower-case property name. A mapper working by field name and one
	 * working by getter therefore see different keys.
	 */
	private String ErrorMemo;// 页面显示信息
	private String examFloatFace;// 是否允许面部识别弹框不可取消
	private String examNumMax;// 每人每天最多允许登录次数
	private String ExamMemo;// 人脸识别等待提示
	private String examNumMin;// 每人每天最少允许登录次数
	private String ExamShowInterval;// 面部识别弹框间隔显示次数
	private String faceMaxCount;// 面部识别总间隔次数
	private String faceMaxSecond;// 面部识别间隔刷新时间
	private String FaceLocation;// 获取人脸验证位置：0结束考试时提示，1开始考试时前提示
	private String FaceStatus;// 人脸识别开启状态
	private String id;// 地市 id
	/**
	 * isExam and isSimulation are Strings here but ints in LoginAccount, so moving a value across
	 * needs Integer.parseInt or String.valueOf.
	 */
	private String isExam;// 是否开启考试功能
	private String isFree;// 是否可以免费试听
	private String isOpenAllFuncs;// 界面是否全开为0， 界面是否全部置灰为1
	private String IsShowReg;// 当地市不可用时是否给予弹框说明
	private String isSimulation;// 该地市是否可以使用模拟考试功能
	private String title;// 名称
	private String pid;// 父id
	private String outLine;// 是否允许面部识别弹框不可取消
	private String SuccessMemo;// 页面显示信息
	private String LoginMemo;// 页面显示信息
	private String TimeoutMemo;// 页面显示信息
	/**
	 * Text despite holding an int. Integer.parseInt("60") gives 60, while null or an empty string
	 * throws.
	 */
	private String LockScreenSecond;// 退出登录时间，类型为int
	private String cardTypeName;// 学习卡名称（办卡页标题）
	private String isNeedExam;// 是否需要考试

	/**
	 * Static accessor for the version number; it reads the constant and touches no instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getAreaId() {

		return areaId;
	}

	public String getBindingPhone() {
		return bindingPhone;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}

	public String getIsNeedExam() {
		return isNeedExam;
	}

	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}

	public void setIsNeedExam(String isNeedExam) {
		this.isNeedExam = isNeedExam;
	}

	public String getCode() {
		return code;
	}

	public String getErrorMemo() {
		return ErrorMemo;
	}

	public String getExamFloatFace() {
		return examFloatFace;
	}

	public String getExamMemo() {
		return ExamMemo;
	}

	public String getExamNumMax() {
		return examNumMax;
	}

	public String getExamNumMin() {
		return examNumMin;
	}

	public String getExamShowInterval() {
		return ExamShowInterval;
	}

	public String getFaceLocation() {
		return FaceLocation;
	}

	public String getFaceMaxCount() {
		return faceMaxCount;
	}

	public String getFaceMaxSecond() {
		return faceMaxSecond;
	}

	public String getFaceStatus() {
		return FaceStatus;
	}

	public String getId() {
		return id;
	}

	public String getIsExam() {
		return isExam;
	}

	public String getIsFree() {
		return isFree;
	}

	public String getIsOpenAllFuncs() {
		return isOpenAllFuncs;
	}

	public String getIsShowReg() {
		return IsShowReg;
	}

	public String getIsSimulation() {
		return isSimulation;
	}

	public String getLockScreenSecond() {
		return LockScreenSecond;
	}

	public String getLoginMemo() {
		return LoginMemo;
	}

	public String getOutLine() {
		return outLine;
	}

	public String getPid() {
		return pid;
	}

	public String getSuccessMemo() {
		return SuccessMemo;
	}

	public String getTimeoutMemo() {
		return TimeoutMemo;
	}

	public String getTitle() {
		return title;
	}

	public void setAreaId(String areaId) {

		this.areaId = areaId;
	}

	public void setBindingPhone(String bindingPhone) {
		this.bindingPhone = bindingPhone;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setErrorMemo(String errorMemo) {
		ErrorMemo = errorMemo;
	}

	public void setExamFloatFace(String examFloatFace) {
		this.examFloatFace = examFloatFace;
	}

	public void setExamMemo(String examMemo) {
		ExamMemo = examMemo;
	}

	public void setExamNumMax(String examNumMax) {
		this.examNumMax = examNumMax;
	}

	public void setExamNumMin(String examNumMin) {
		this.examNumMin = examNumMin;
	}

	public void setExamShowInterval(String examShowInterval) {
		ExamShowInterval = examShowInterval;
	}

	public void setFaceLocation(String faceLocation) {
		FaceLocation = faceLocation;
	}

	public void setFaceMaxCount(String faceMaxCount) {
		this.faceMaxCount = faceMaxCount;
	}

	public void setFaceMaxSecond(String faceMaxSecond) {
		this.faceMaxSecond = faceMaxSecond;
	}

	public void setFaceStatus(String faceStatus) {
		FaceStatus = faceStatus;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsExam(String isExam) {
		this.isExam = isExam;
	}

	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}

	public void setIsOpenAllFuncs(String isOpenAllFuncs) {
		this.isOpenAllFuncs = isOpenAllFuncs;
	}

	public void setIsShowReg(String isShowReg) {
		IsShowReg = isShowReg;
	}

	public void setIsSimulation(String isSimulation) {
		this.isSimulation = isSimulation;
	}

	public void setLockScreenSecond(String lockScreenSecond) {
		LockScreenSecond = lockScreenSecond;
	}

	public void setLoginMemo(String loginMemo) {
		LoginMemo = loginMemo;
	}

	public void setOutLine(String outLine) {
		this.outLine = outLine;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSuccessMemo(String successMemo) {
		SuccessMemo = successMemo;
	}

	public void setTimeoutMemo(String timeoutMemo) {
		TimeoutMemo = timeoutMemo;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Prints 11 of the 28 fields and leaves out the phone, the memos and the face settings, so
		// log lines show only the ids, title and switches. A null field appears as the text null,
		// for example isFree='null'.
		return "Region{" + "id='" + id + '\'' + ", isFree='" + isFree + '\''
				+ ", areaId='" + areaId + '\'' + ", title='" + title + '\''
				+ ", pid='" + pid + '\'' + ", code='" + code + '\''
				+ ", isExam='" + isExam + '\'' + ", isSimulation='"
				+ isSimulation + '\'' + ", IsShowReg='" + IsShowReg + '\''
				+ ", isOpenAllFuncs='" + isOpenAllFuncs + '\''
				+ ", LockScreenSecond='" + LockScreenSecond + '\'' + '}';
	}
}
