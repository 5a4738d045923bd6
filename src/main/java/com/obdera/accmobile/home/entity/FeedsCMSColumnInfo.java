/*
 * Wraps a CMS column response: an error code and message, a success flag and a list of
 * FeedsCMSColumnInfoItem results, each with a getter and setter. Each item describes one column
 * with int ids for catalog, id, parent and site, an int isOld, a String isLeaf and a name. The int
 * fields read 0 until set.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Feeds CMS栏目实体
 */

public class FeedsCMSColumnInfo implements Serializable {
    private String errorCode;
    private String errorMsg;
    private List<FeedsCMSColumnInfoItem> result;
    /**
     * A primitive, so it reads false until set, and an instance whose flag was never written looks
     * the same as a failed response.
     */
    private boolean success;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<FeedsCMSColumnInfoItem> getResult() {
        return result;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setErrorCode(String errCode) {
        this.errorCode = errCode;
    }

    public void setErrorMsg(String errMsg) {
        this.errorMsg = errMsg;
    }

    public void setResult(List<FeedsCMSColumnInfoItem> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static and Serializable, so items exist without an outer instance and the whole result list
     * can be serialised together with the wrapper.
     */
    public static class FeedsCMSColumnInfoItem implements Serializable {

        private int catalogID;
        private int id;
        /**
         * Text while its neighbours are ints, so a leaf check compares strings.
         */
        private String isLeaf;
        private int isOld;
        private String name;
        private int parentID;
        private int siteID;

        public int getCatalogID() {
            return catalogID;
        }

        public int getId() {
            return id;
        }

        public String getIsLeaf() {
            return isLeaf;
        }

        public int getIsOld() {
            return isOld;
        }

        public String getName() {
            return name;
        }

        public int getParentID() {
            return parentID;
        }

        public int getSiteID() {
            return siteID;
        }

        public void setCatalogID(int catalogID) {
            this.catalogID = catalogID;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsLeaf(String isLeaf) {
            this.isLeaf = isLeaf;
        }

        public void setIsOld(int isOld) {
            this.isOld = isOld;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public void setSiteID(int siteID) {
            this.siteID = siteID;
        }
    }
}
