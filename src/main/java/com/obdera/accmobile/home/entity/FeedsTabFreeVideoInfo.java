/*
 * Holds one free-video list response for the feeds tab: an error code and message, a success flag
 * and a list of FeedsTabFreeVideoInfoItem entries. Each entry is a plain record of catalog, site
 * and display fields. The class has no logic. Values enter through the setters, and the getters
 * return the same references, so a caller that edits the returned list changes the bean. Both the
 * outer and the nested class implement Serializable, so Java serialization can write the bean and
 * its items together.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能： feeds tab 获取免费视频实体Bean
 **/
public class FeedsTabFreeVideoInfo implements Serializable {
    private String errorCode;
    private String errorMsg;
    /**
     * Stays null until setResult is called, so readers must null-check before iterating.
     */
    private List<FeedsTabFreeVideoInfoItem> result;
    /**
     * Unlike FeedsTabLiveInfo, success here is a boolean and there is no retry field, so it reads
     * false when never set.
     */
    private boolean success;

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public List<FeedsTabFreeVideoInfoItem> getResult() {
        return this.result;
    }

    public boolean getSuccess() {
        return this.success;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(List<FeedsTabFreeVideoInfoItem> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Declared static, so instances need no outer bean. Its eleven fields match
     * FeedsTabNewsInfoItem and HomeRecommentItem one for one.
     */
    public static class FeedsTabFreeVideoInfoItem implements Serializable {
        private int catalogID;
        /**
         * id is a long while catalogID and siteID are int.
         */
        private long id;
        private String logoFile;
        private String name;
        private String publishDate;
        private String shortTitle;
        private int siteID;
        private String staticFileName;
        private String title;
        private int topFlag;
        private int treeLevel;

        public int getCatalogID() {
            return this.catalogID;
        }

        public long getId() {
            return this.id;
        }

        public String getLogoFile() {
            return this.logoFile;
        }

        public String getName() {
            return this.name;
        }

        public String getPublishDate() {
            return this.publishDate;
        }

        public String getShortTitle() {
            return this.shortTitle;
        }

        public int getSiteID() {
            return this.siteID;
        }

        public String getStaticFileName() {
            return this.staticFileName;
        }

        public String getTitle() {
            return this.title;
        }

        public int getTopFlag() {
            return this.topFlag;
        }

        public int getTreeLevel() {
            return this.treeLevel;
        }

        public void setCatalogID(int catalogID) {
            this.catalogID = catalogID;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLogoFile(String logoFile) {
            this.logoFile = logoFile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPublishDate(String publishDate) {
            this.publishDate = publishDate;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        public void setSiteID(int siteID) {
            this.siteID = siteID;
        }

        public void setStaticFileName(String staticFileName) {
            this.staticFileName = staticFileName;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopFlag(int topFlag) {
            this.topFlag = topFlag;
        }

        public void setTreeLevel(int treeLevel) {
            this.treeLevel = treeLevel;
        }
    }
}
