/*
 * Holds the result of a login check for accounts with exam features: ids for the agent, area,
 * province and user, a result code with its message, and permission and face-recognition flags,
 * each exposed through a plain getter and setter with no checks. The flags are mixed. isExam,
 * isPay and isSimulation are ints compared against 1 or 0, while faceStatus and isOpenAllFuncs are
 * Strings that need equals, for example "1".equals(getFaceStatus()). The class suppresses the
 * serial warning instead of declaring a serialVersionUID, so Java derives one from the class
 * shape, and adding or removing a field makes earlier serialized copies fail to deserialize.
 */
package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;

/**
 * 带考试功能的登录相关返回信息
 * 
 */
@SuppressWarnings("serial")
public class LoginAccount implements Serializable {
	private int agentId;//机构ID
	private int areaId;//城市ID
	private int code;//验证结果
	private String faceLoginStatus;//是否需要人脸登录
	private String faceStatus;//人脸识别开启状态,1开启 0关闭
	private int isExam;//是否能使用考试功能 1：可以，0：不可以
	private String isOpenAllFuncs;//1：全开，0：全关
	private int isPay;//试听权限：1/true/开通，0/false/未开通
	private int isSimulation;//模拟考试权限：1/true/ 开通，0/false/未开通
	/**
	 * Kept as a String although it names seconds, so it must be parsed before any arithmetic; a
	 * null or non-numeric value throws at that point, for example Integer.parseInt on null.
	 */
	private String lockScreenSecond;//锁屏时间
	private String memberId;//会员id
	private String message;//验证错误说明，备注信息
	private int openCourse;//是否可以开通学习权限
	/**
	 * Numeric here, while Province and Region carry their ids as Strings, so comparing across them
	 * needs a conversion such as String.valueOf.
	 */
	private int provinceId;
	private String provinceName;
	private boolean removeState;//是否已经登录过
	private String title;//用户姓名
	private int uid;//UID
	private String update;
	private String userBindingPhone;//用户绑定的手机号
	private int userId;

	public int getAgentId() {
		return agentId;
	}

	public int getAreaId() {
		return areaId;
	}

	public int getCode() {
		return code;
	}

	public String getFaceLoginStatus() {
		return faceLoginStatus;
	}

	public String getFaceStatus() {
		return faceStatus;
	}

	public int getIsExam() {
		return isExam;
	}

	public String getIsOpenAllFuncs() {
		return isOpenAllFuncs;
	}

	public int getIsPay() {
		return isPay;
	}

	public int getIsSimulation() {
		return isSimulation;
	}

	public String getLockScreenSecond() {
		return lockScreenSecond;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMessage() {
		return message;
	}

	public int getOpenCourse() {
		return openCourse;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getTitle() {
		return title;
	}

	public int getUid() {
		return uid;
	}

	public String getUpdate() {
		return update;
	}

	public String getUserBindingPhone() {
		return userBindingPhone;
	}

	public int getUserId() {
		return userId;
	}

	/**
	 * The boolean getter uses the is prefix, so by the JavaBeans pattern the property name stays
	 * removeState.
	 */
	public boolean isRemoveState() {
		return removeState;
	}

	public void setAgentId(int agentId) {
		this.agentId = agentId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setFaceLoginStatus(String faceLoginStatus) {
		this.faceLoginStatus = faceLoginStatus;
	}

	public void setFaceStatus(String faceStatus) {
		this.faceStatus = faceStatus;
	}

	public void setIsExam(int isExam) {
		this.isExam = isExam;
	}

	public void setIsOpenAllFuncs(String isOpenAllFuncs) {
		this.isOpenAllFuncs = isOpenAllFuncs;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

	public void setIsSimulation(int isSimulation) {
		this.isSimulation = isSimulation;
	}

	public void setLockScreenSecond(String lockScreenSecond) {
		this.lockScreenSecond = lockScreenSecond;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOpenCourse(int openCourse) {
		this.openCourse = openCourse;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setRemoveState(boolean removeState) {
		this.removeState = removeState;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public void setUserBindingPhone(String userBindingPhone) {
		this.userBindingPhone = userBindingPhone;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
