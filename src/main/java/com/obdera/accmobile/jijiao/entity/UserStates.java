/*
 * Carries a user's areaId and userId together with four isNeed* flags and four h5Url* strings,
 * each kept as a String with a plain accessor, and renders all ten fields as text in toString.
 */
package com.obdera.accmobile.jijiao.entity;

/**
 * The class itself does not tie any isNeed* flag to an h5Url* field; each one is set and read on
 * its own.
 */
public class UserStates {

    private String areaId;
    /**
     * The four isNeed* values are strings, not booleans, so tests on them must use equals against
     * the expected text.
     */
    private String isNeedAllUserInfo;
    private String isNeedBuyStudy;
    private String isNeedReplaceDefaultStudy;
    private String isNeedSelCourse;
    /**
     * The h5Url* fields are stored exactly as given, with no URL parsing or checking.
     */
    private String h5UrlBuyStudy;
    private String h5UrlModifyUser;
    private String h5UrlReplaceDefaultStudy;
    private String h5UrlSelectCourse;
    private String userId;

    public String getAreaId() {
        return areaId;
    }

    public String getH5UrlBuyStudy() {
        return h5UrlBuyStudy;
    }

    public String getH5UrlModifyUser() {
        return h5UrlModifyUser;
    }

    public String getH5UrlReplaceDefaultStudy() {
        return h5UrlReplaceDefaultStudy;
    }

    public String getH5UrlSelectCourse() {
        return h5UrlSelectCourse;
    }

    public String getIsNeedAllUserInfo() {
        return isNeedAllUserInfo;
    }

    public String getIsNeedBuyStudy() {
        return isNeedBuyStudy;
    }

    public String getIsNeedReplaceDefaultStudy() {
        return isNeedReplaceDefaultStudy;
    }

    public String getIsNeedSelCourse() {
        return isNeedSelCourse;
    }

    public String getUserId() {
        return userId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setH5UrlBuyStudy(String h5UrlBuyStudy) {
        this.h5UrlBuyStudy = h5UrlBuyStudy;
    }

    public void setH5UrlModifyUser(String h5UrlModifyUser) {
        this.h5UrlModifyUser = h5UrlModifyUser;
    }

    public void setH5UrlReplaceDefaultStudy(String h5UrlReplaceDefaultStudy) {
        this.h5UrlReplaceDefaultStudy = h5UrlReplaceDefaultStudy;
    }

    public void setH5UrlSelectCourse(String h5UrlSelectCourse) {
        this.h5UrlSelectCourse = h5UrlSelectCourse;
    }

    public void setIsNeedAllUserInfo(String isNeedAllUserInfo) {
        this.isNeedAllUserInfo = isNeedAllUserInfo;
    }

    public void setIsNeedBuyStudy(String isNeedBuyStudy) {
        this.isNeedBuyStudy = isNeedBuyStudy;
    }

    public void setIsNeedReplaceDefaultStudy(String isNeedReplaceDefaultStudy) {
        this.isNeedReplaceDefaultStudy = isNeedReplaceDefaultStudy;
    }

    public void setIsNeedSelCourse(String isNeedSelCourse) {
        this.isNeedSelCourse = isNeedSelCourse;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Lists all ten fields in declaration order, each wrapped in single quotes; a null field
     * prints as 'null', so areaId "5" with the rest unset gives UserStates{areaId='5',
     * isNeedAllUserInfo='null', ...}. A field holding the text null prints the same way as an
     * unset one.
     */
    @Override
    public String toString() {
        return "UserStates{" +
                "areaId='" + areaId + '\'' +
                ", isNeedAllUserInfo='" + isNeedAllUserInfo + '\'' +
                ", isNeedBuyStudy='" + isNeedBuyStudy + '\'' +
                ", isNeedReplaceDefaultStudy='" + isNeedReplaceDefaultStudy + '\'' +
                ", isNeedSelCourse='" + isNeedSelCourse + '\'' +
                ", h5UrlBuyStudy='" + h5UrlBuyStudy + '\'' +
                ", h5UrlModifyUser='" + h5UrlModifyUser + '\'' +
                ", h5UrlReplaceDefaultStudy='" + h5UrlReplaceDefaultStudy + '\'' +
                ", h5UrlSelectCourse='" + h5UrlSelectCourse + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
