/*
 * Mutable record for one captured event: which view was clicked and where, the page shown with its
 * appear, disappear and stay times, the attached and current view controllers, the view id and
 * path, location, network details, the user and timestamps. Every value is kept as a string with
 * no parsing or checks, so coordinates, times and durations come in and go out in whatever text
 * form the caller set. AllCatchDao copies these fields to and from the all_catch columns of the
 * same names. AllCatchToJson groups a list of these records under one AllCatchCommon.
 */
package com.obdera.accmobile.app.allcatch.bean;

public class AllCatchData {
	
	private String clickViewID; //视图编号
	private String coorInParent;//坐标（相对父视图）
	private String coorInWindow;//坐标（相对window左上）
	/**
	 * Stored in the dateType column of all_catch and read back by AllCatchDao.loadAll.
	 */
	private String dateType; //数据类型

	private String appearTime;//出现时间
	private String disAppearTime;//消失时间
	private String pageName;//页面名称
	private String pageRestTime;//页面停留时间
	private String remarks;//备注,默认为空,抛框时候为抛框内容

	private String attachVC; //attach的VC/VV(只需判断vc存在即vv存在)
	private String currentVC;//当前VC/VV(同上)
	private String viewID; //view/cell的*（唯一编号）(无做空)
	private String viewPath; //view/cell路径
	
	/**
	 * Latitude and longitude are plain text with no numeric range check, so any string the caller
	 * sets is stored as it is.
	 */
	private String latitude;//纬度(无做空)
	private String longitude;//经度(无做空)
	
	private String netOperator; //网络运营商
	private String netStatus; //网络状态
	private String netType; //网络类型
	
	/**
	 * Kept apart from upDataTime: the DAO keys and ranks rows only by upDataTime, while this value
	 * is stored as an ordinary column.
	 */
	private String time; //操作时间
	private String uid; //用户ID
	/**
	 * Becomes the primary key of the stored row, so two records with the same value cannot both be
	 * kept. The DAO also loads and deletes rows in batches of the 50 smallest values by text
	 * order, so the string format decides which rows count as oldest.
	 */
	private String upDataTime; //上报的数据时间
	public String getAppearTime() {
		return appearTime;
	}
	public String getAttachVC() {
		return attachVC;
	}
	public String getClickViewID() {
		return clickViewID;
	}
	public String getCoorInParent() {
		return coorInParent;
	}
	public String getCoorInWindow() {
		return coorInWindow;
	}
	public String getCurrentVC() {
		return currentVC;
	}
	public String getDateType() {
		return dateType;
	}
	public String getDisAppearTime() {
		return disAppearTime;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getNetOperator() {
		return netOperator;
	}
	public String getNetStatus() {
		return netStatus;
	}
	public String getNetType() {
		return netType;
	}
	public String getPageName() {
		return pageName;
	}
	public String getPageRestTime() {
		return pageRestTime;
	}
	public String getRemarks() {
		return remarks;
	}
	public String getTime() {
		return time;
	}
	public String getUid() {
		return uid;
	}
	public String getUpDataTime() {
		return upDataTime;
	}
	public String getViewID() {
		return viewID;
	}
	public String getViewPath() {
		return viewPath;
	}
	public void setAppearTime(String appearTime) {
		this.appearTime = appearTime;
	}
	public void setAttachVC(String attachVC) {
		this.attachVC = attachVC;
	}
	public void setClickViewID(String clickViewID) {
		this.clickViewID = clickViewID;
	}
	public void setCoorInParent(String coorInParent) {
		this.coorInParent = coorInParent;
	}
	public void setCoorInWindow(String coorInWindow) {
		this.coorInWindow = coorInWindow;
	}
	public void setCurrentVC(String currentVC) {
		this.currentVC = currentVC;
	}
	public void setDateType(String dateType) {
		this.dateType = dateType;
	}
	public void setDisAppearTime(String disAppearTime) {
		this.disAppearTime = disAppearTime;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setNetOperator(String netOperator) {
		this.netOperator = netOperator;
	}
	public void setNetStatus(String netStatus) {
		this.netStatus = netStatus;
	}
	public void setNetType(String netType) {
		this.netType = netType;
	}
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	public void setPageRestTime(String pageRestTime) {
		this.pageRestTime = pageRestTime;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUpDataTime(String upDataTime) {
		this.upDataTime = upDataTime;
	}
	public void setViewID(String viewID) {
		this.viewID = viewID;
	}
	public void setViewPath(String viewPath) {
		this.viewPath = viewPath;
	}
}
