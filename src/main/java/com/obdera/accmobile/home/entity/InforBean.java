/*
 * Serializable holder for one news or article entry, with every field except the read flag kept as
 * text and set one at a time through setters; no rule ties one field to another.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;

/**
 * 咨询Bean
 */
public class InforBean implements Serializable {
	/**
	 * Stored as text, so callers compare against "0" or "1" rather than numbers, and nothing
	 * limits it to those values.
	 */
	private String columnType;// 列类型 (0：最新新闻 1：专业新闻)
	private String displayID;// 主键
	private String flag;// 推荐类型
	/**
	 * Also text; a null here is distinct from "0", since nothing supplies a default.
	 */
	private String img;// 0，文章无图 1，文章有图
	private String imgType;// 单张图或多张图
	private String imgUrl;
	private String introUrl;// 新闻地址
	/**
	 * The only field that is not text; it is false until set.
	 */
	private boolean isRead;
	private String newsClassname;// 文章栏目或专业名称
	private String newsFilepath;
	private String newsID;// 编号
	private String newsTitle;// 标题
	private String newsUptime;// 发布时间
	private String newsUser;// 发布人
	/**
	 * Kept apart from imgType; setting either one leaves the other unchanged.
	 */
	private String picType;// 单张图或多张图
	/**
	 * The row position arrives as text, so any numeric use needs parsing first.
	 */
	private String rowNum;// 第多少条
	private String thumbnail;

	public String getColumnType() {
		return columnType;
	}

	public String getDisplayID() {
		return displayID;
	}

	public String getFlag() {
		return flag;
	}

	public String getImg() {
		return img;
	}

	public String getImgType() {
		return imgType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIntroUrl() {
		return introUrl;
	}

	/**
	 * getIsRead and isRead return the same field, and setIsRead and setRead both change it, so
	 * either pair reads or writes the one flag.
	 */
	public boolean getIsRead() {
		return this.isRead;
	}

	public String getNewsClassname() {
		return newsClassname;
	}

	public String getNewsFilepath() {
		return newsFilepath;
	}

	public String getNewsID() {
		return newsID;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public String getNewsUptime() {
		return newsUptime;
	}

	public String getNewsUser() {
		return newsUser;
	}

	public String getPicType() {
		return picType;
	}

	public String getRowNum() {
		return rowNum;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public void setDisplayID(String displayID) {
		this.displayID = displayID;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setImgType(String imgType) {
		this.imgType = imgType;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIntroUrl(String introUrl) {
		this.introUrl = introUrl;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setNewsClassname(String newsClassname) {
		this.newsClassname = newsClassname;
	}

	public void setNewsFilepath(String newsFilepath) {
		this.newsFilepath = newsFilepath;
	}

	public void setNewsID(String newsID) {
		this.newsID = newsID;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public void setNewsUptime(String newsUptime) {
		this.newsUptime = newsUptime;
	}

	public void setNewsUser(String newsUser) {
		this.newsUser = newsUser;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	/**
	 * Same effect as setIsRead; whichever of the two runs last decides the value.
	 */
	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public void setRowNum(String rowNum) {
		this.rowNum = rowNum;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

}
