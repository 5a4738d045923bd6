/*
 * Serializable, cloneable column record whose identity for equality and hashing rests only on
 * levelID and columnName. Every other field, including the sort and order ints, is ignored, so two
 * records that differ only in those fields count as duplicates in sets or maps.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;

public class LevelBean implements Serializable, Cloneable {
	private String columnFlag;
	private String columnImg;
	private String columnName;// 栏目名称
	private String columnType;// 栏目类别(0:中间栏目 1:左边栏目（课程体系）2:右边栏目（更多栏目）3:底部栏目 4:广告栏目)
	private String columnUrl;// 地址
	private String courseEduID;
	private String isRecom;
	private String levelID;// 栏目编号
	private String levelType;// 栏目分类 论坛、题库、视频、互动等
	private String parentID;// 父编号
	private String shortTitle;
	/**
	 * sort, typeOrder and typeInnerOrder are ints and stay 0 when never set.
	 */
	private int sort;
	private String typeID;// 课程类别编号
	private int typeInnerOrder;// 课程类别播放顺序
	private String typeName;// 类别分类类别名称
	private int typeOrder;// 课程类别播放顺序

	/**
	 * Makes a field-by-field copy through Object.clone; since every field is a String or an int,
	 * the copy shares only immutable strings with the original. The class implements Cloneable, so
	 * the catch cannot fire, but if it did the method would return null.
	 */
	@Override
	public Object clone() {
		Object copy = null;
		try {
			copy = super.clone();
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
		return copy;
	}

	/**
	 * Null gives false and the same reference gives true before any field is read. Otherwise
	 * levelID and columnName must both match, with null matching only null: levelID "7" with name
	 * "Exam" equals another "7"/"Exam" whatever their sort values, but not "7" with a null name.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		} else if (this == o) {
			return true;
		}
		boolean b = false;
		if (o instanceof LevelBean) {
			LevelBean t = (LevelBean) o;
			boolean sameLevel = t.levelID == null ? levelID == null : t.levelID.equals(levelID);
			// A null columnName matches only another null columnName.
			boolean sameName = t.columnName == null ? columnName == null : t.columnName.equals(columnName);
			if (sameLevel && sameName) {
				b = true;
			}
		}
		return b;
	}

	/**
	 * Uses the same two fields as equals, so equal records hash alike: with both null the result
	 * is 0, and with levelID null it is just the hash of columnName.
	 */
	@Override
	public int hashCode() {
		int result = levelID == null ? 0 : levelID.hashCode();
		result = 31 * result + (columnName == null ? 0 : columnName.hashCode());
		return result;
	}

	public String getColumnFlag() {
		return columnFlag;
	}

	public String getColumnImg() {
		return columnImg;
	}

	public String getColumnName() {
		return columnName;
	}

	public String getColumnType() {
		return columnType;
	}

	public String getColumnUrl() {
		return columnUrl;
	}

	public String getCourseEduID() {
		return courseEduID;
	}

	public String getIsRecom() {
		return isRecom;
	}

	public String getLevelID() {
		return levelID;
	}

	public String getLevelType() {
		return levelType;
	}

	public String getParentID() {
		return parentID;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public int getSort() {
		return sort;
	}

	public String getTypeID() {
		return typeID;
	}

	public int getTypeInnerOrder() {
		return typeInnerOrder;
	}

	public String getTypeName() {
		return typeName;
	}

	public int getTypeOrder() {
		return typeOrder;
	}

	public void setColumnFlag(String columnFlag) {
		this.columnFlag = columnFlag;
	}

	public void setColumnImg(String columnImg) {
		this.columnImg = columnImg;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public void setColumnUrl(String columnUrl) {
		this.columnUrl = columnUrl;
	}

	public void setCourseEduID(String courseEduID) {
		this.courseEduID = courseEduID;
	}

	public void setIsRecom(String isRecom) {
		this.isRecom = isRecom;
	}

	public void setLevelID(String levelID) {
		this.levelID = levelID;
	}

	public void setLevelType(String levelType) {
		this.levelType = levelType;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setTypeID(String typeID) {
		this.typeID = typeID;
	}

	public void setTypeInnerOrder(int typeInnerOrder) {
		this.typeInnerOrder = typeInnerOrder;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setTypeOrder(int typeOrder) {
		this.typeOrder = typeOrder;
	}

}
