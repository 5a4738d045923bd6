/*
 * Describes one app entry for a listing: names, ids, package name, display order, site, URLs,
 * platform and download link, plus two int fields named localAppImg and localAppName.
 */
package com.obdera.accmobile.personal.bean;

public class MoreAppInfo {
	/**
	 * Every field is public as well as having a getter and setter, so code can change a field
	 * directly without going through its setter.
	 */
	public String appName;
	public String appId;
	public String packageName;
	/**
	 * An int, so an entry whose order was never set reads as 0, the same as an explicit 0.
	 */
	public int orderShow;
	public String siteName;
	public String appUrl;
	public String platform;
	public String downloadlink;
	public String appNameRecommend; 
	/**
	 * localAppImg and localAppName are both ints and read 0 until set.
	 */
	public int localAppImg;
	public int localAppName;
	public String getAppId() {
		return appId;
	}
	public String getAppName() {
		return appName;
	}
	public String getAppNameRecommend() {
		return appNameRecommend;
	}
	public String getAppUrl() {
		return appUrl;
	}
	public String getDownloadlink() {
		return downloadlink;
	}
	public int getLocalAppImg() {
		return localAppImg;
	}
	public int getLocalAppName() {
		return localAppName;
	}
	public int getOrderShow() {
		return orderShow;
	}
	public String getPackageName() {
		return packageName;
	}
	public String getPlatform() {
		return platform;
	}
	public String getSiteName() {
		return siteName;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setAppNameRecommend(String appNameRecommend) {
		this.appNameRecommend = appNameRecommend;
	}
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	public void setDownloadlink(String downloadlink) {
		this.downloadlink = downloadlink;
	}
	public void setLocalAppImg(int localAppImg) {
		this.localAppImg = localAppImg;
	}
	public void setLocalAppName(int localAppName) {
		this.localAppName = localAppName;
	}
	public void setOrderShow(int orderShow) {
		this.orderShow = orderShow;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	
}
