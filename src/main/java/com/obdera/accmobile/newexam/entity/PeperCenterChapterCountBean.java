/*
 * Holds counts for one paper view and user as plain fields with a getter and setter each and no
 * checks. code is an int defaulting to 0, while errorCount, favCount, notDoCount and totalCount
 * are Strings defaulting to null.
 */
package com.obdera.accmobile.newexam.entity;

public class PeperCenterChapterCountBean {

    private int code;
    /**
     * No relation between the counts is enforced; errorCount and notDoCount are not checked
     * against totalCount, and each must be parsed before arithmetic, where null or non-numeric
     * text fails.
     */
    private String errorCount;
    private String favCount;
    private String msg;
    private String notDoCount;
    private String paperViewID;
    private String totalCount;
    private String userID;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(String errorCount) {
        this.errorCount = errorCount;
    }

    public String getFavCount() {
        return favCount;
    }

    public void setFavCount(String favCount) {
        this.favCount = favCount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNotDoCount() {
        return notDoCount;
    }

    public void setNotDoCount(String notDoCount) {
        this.notDoCount = notDoCount;
    }

    public String getPaperViewID() {
        return paperViewID;
    }

    public void setPaperViewID(String paperViewID) {
        this.paperViewID = paperViewID;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
