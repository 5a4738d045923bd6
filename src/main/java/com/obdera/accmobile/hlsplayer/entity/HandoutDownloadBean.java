/*
 * Adds handout fields on top of the base DownloadFile record: small list id, name and order, the
 * jiangIi file and its long jiangIiFilebyte, open type, a text download flag, the cware id and the
 * save file name. It has no logic beyond getters, setters and toString.
 */
package com.obdera.accmobile.hlsplayer.entity;

import app.download.DownloadFile;

/**
 讲义下载相关属性
 */

public class HandoutDownloadBean extends DownloadFile {
    /**
     * The three SmallList fields begin with a capital letter, so their setters assign them without
     * this; each name appears as written in toString output.
     */
    private String SmallListID;
    private String SmallListName;
    private int SmallOrder;
    private String jiangIiFile;
    /**
     * A long, so values beyond the int range fit; it stays 0 when never set.
     */
    private long jiangIiFilebyte;
    private String openType;
    /**
     * Kept as a String rather than a boolean, so callers compare its text; it is null until set.
     */
    private String isDownload;
    private String cwareID;
    private String saveFileName;

    public String getCwareID() {
        return cwareID;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public String getJiangIiFile() {
        return jiangIiFile;
    }

    public long getJiangIiFilebyte() {
        return jiangIiFilebyte;
    }

    public String getOpenType() {
        return openType;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public String getSmallListID() {
        return SmallListID;
    }

    public String getSmallListName() {
        return SmallListName;
    }

    public int getSmallOrder() {
        return SmallOrder;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public void setJiangIiFile(String jiangIiFile) {
        this.jiangIiFile = jiangIiFile;
    }

    public void setJiangIiFilebyte(long jiangIiFilebyte) {
        this.jiangIiFilebyte = jiangIiFilebyte;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public void setSmallListID(String smallListID) {
        SmallListID = smallListID;
    }

    public void setSmallListName(String smallListName) {
        SmallListName = smallListName;
    }

    public void setSmallOrder(int smallOrder) {
        SmallOrder = smallOrder;
    }

    @Override
    public String toString() {
        // Prints string fields in single quotes and numeric ones bare, with null fields shown as
        // null, then appends DownloadFile's own toString after the closing brace, e.g.
        // "...SmallOrder=3, ...} " followed by the base text.
        return "HandoutDownloadBean{" +
                "SmallListID='" + SmallListID + '\'' +
                ", SmallListName='" + SmallListName + '\'' +
                ", SmallOrder=" + SmallOrder +
                ", jiangIiFile='" + jiangIiFile + '\'' +
                ", jiangIiFilebyte=" + jiangIiFilebyte +
                ", openType='" + openType + '\'' +
                ", isDownload='" + isDownload + '\'' +
                ", cwareID='" + cwareID + '\'' +
                ", saveFileName='" + saveFileName + '\'' +
                "} " + super.toString();
    }
}
