/*
 * Holds one latest-news list response for the feeds tab: error code and message, boolean retry and
 * success flags, and a list of FeedsTabNewsInfoItem entries. Each item is a plain record with
 * catalog, site and tree ids, a logo file, a name, a title and a short title, a publish date
 * string, a static file name and a top flag. The bean only stores what its setters receive and
 * returns the same references from its getters, with no checks in between.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 功能： feeds tab 获取最新实体Bean
 **/
public class FeedsTabNewsInfo implements Serializable {
    private String errorCode;
    private String errorMsg;
    /**
     * Null when never set, and an empty list stays distinct from null.
     */
    private List<FeedsTabNewsInfoItem> result;
    /**
     * retry is a boolean here, while FeedsTabLiveInfo keeps it as a String. Both flags read false
     * when never set.
     */
    private boolean retry;
    private boolean success;

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public List<FeedsTabNewsInfoItem> getResult() {
        return this.result;
    }

    public boolean getRetry() {
        return this.retry;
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

    public void setResult(List<FeedsTabNewsInfoItem> result) {
        this.result = result;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Has the same eleven fields as HomeRecommentItem and FeedsTabFreeVideoInfoItem but is a
     * separate type, so moving values between them means copying field by field.
     */
    public static class FeedsTabNewsInfoItem implements Serializable {
        private int catalogID;
        private long id;
        private String logoFile;
        private String name;
        private String publishDate;
        private String shortTitle;
        private int siteID;
        private String staticFileName;
        private String title;
        /**
         * topFlag is an int stored unchanged; no sorting by it happens here.
         */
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
