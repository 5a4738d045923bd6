/*
 * Models one home page item as a mix of display text and identifiers kept as Strings, two ints for
 * sort order and type, and several typed lists. The lists hold free videos, information items,
 * book lists and WeChatZBEntity entries, alongside an untyped cacheData object and cacheList.
 * Every field is reached through a plain getter and setter, so the holder enforces no rules of its
 * own. Lists are stored and returned as the same reference. Any list or String reads null until
 * its setter runs, and sort and type read 0.
 */
package com.obdera.accmobile.home.entity;

import com.obdera.accmobile.coursenew.entity.FreeVideo;
import com.obdera.accmobile.ebook.entity.SubjectBooks;

import java.io.Serializable;
import java.util.List;

/**
 * des:首页数据实体类
 */

public class ColunmBean implements Serializable {

    /**
     * Typed as Object, so a reader must cast to whatever kind was stored, and a wrong cast fails
     * only at runtime with ClassCastException. Serialising this bean also requires whatever is
     * stored here to be Serializable; otherwise Java's object stream throws
     * NotSerializableException.
     */
    private Object cacheData;
    /**
     * Elements are plain Objects, so different kinds can share one list and each reader checks or
     * casts element by element.
     */
    private List<Object> cacheList;
    private String categoryID;
    private String columnType;
    private String courseEduID;
    private String disID;
    private String disImg;
    private String disItemName;
    private String disUrl;
    private String display;
    private String firstColumnID;
    /**
     * newFlag and sticky are flags kept as text, so a check compares strings, and null means the
     * flag was never set.
     */
    private String newFlag;
    private String newsUser;
    private String sticky;
    /**
     * sort and type are primitives, so an item whose setters never ran reads 0 for both.
     */
    private int sort;
    private int type;
    private String picType;
    private String description;
    private String thumbnail;
    private String updateTime;
    /**
     * Each typed list below stays null until set, so callers check for null before iterating.
     */
    private List<FreeVideo> freeVideoList;
    private List<InforBean> inforBeanList;
    private List<SubjectBooks.BookListInfoBean> bookListInfoBeanList;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * everyone holding this bean.
     */
    public List<WeChatZBEntity> getWeChatZBEntityList() {
        return weChatZBEntityList;
    }

    public void setWeChatZBEntityList(List<WeChatZBEntity> weChatZBEntityList) {
        this.weChatZBEntityList = weChatZBEntityList;
    }

    /**
     * Declared after its accessors, which Java allows inside a class, so this ordering has no
     * effect on behaviour.
     */
    private List<WeChatZBEntity> weChatZBEntityList;

    public String getNewsUser() {
        return newsUser;
    }

    public void setNewsUser(String newsUser) {
        this.newsUser = newsUser;
    }

    public String getSticky() {
        return sticky;
    }

    public void setSticky(String sticky) {
        this.sticky = sticky;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }


    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Object> getCacheList() {
        return cacheList;
    }

    public void setCacheList(List<Object> cacheList) {
        this.cacheList = cacheList;
    }

    public Object getCacheData() {
        return cacheData;
    }

    public void setCacheData(Object cacheData) {
        this.cacheData = cacheData;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getColumnType() {
        return columnType;
    }

    public String getCourseEduID() {
        return courseEduID;
    }

    public String getDisID() {
        return disID;
    }

    public String getDisImg() {
        return disImg;
    }

    public String getDisItemName() {
        return disItemName;
    }

    public String getDisUrl() {
        return disUrl;
    }

    public String getDisplay() {
        return display;
    }

    public String getFirstColumnID() {
        return firstColumnID;
    }

    public List<FreeVideo> getFreeVideoList() {
        return freeVideoList;
    }

    public List<InforBean> getInforBeanList() {
        return inforBeanList;
    }
    public List<SubjectBooks.BookListInfoBean> getBookListInfoBeanList() {
        return bookListInfoBeanList;
    }


    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }
    public String getPicType() {
        return picType;
    }
    public void setPicType(String picType) {
        this.picType = picType;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setCourseEduID(String courseEduID) {
        this.courseEduID = courseEduID;
    }

    public void setDisID(String disID) {
        this.disID = disID;
    }

    public void setDisImg(String disImg) {
        this.disImg = disImg;
    }

    public void setDisItemName(String disItemName) {
        this.disItemName = disItemName;
    }

    public void setDisUrl(String disUrl) {
        this.disUrl = disUrl;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setFirstColumnID(String firstColumnID) {
        this.firstColumnID = firstColumnID;
    }

    public void setFreeVideoList(List<FreeVideo> freeVideoList) {
        this.freeVideoList = freeVideoList;
    }

    public void setInforBeanList(List<InforBean> inforBeanList) {
        this.inforBeanList = inforBeanList;
    }
    public void setBookListInfoBeanList(List<SubjectBooks.BookListInfoBean> bookListInfoBeanList) {
        this.bookListInfoBeanList = bookListInfoBeanList;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

}
