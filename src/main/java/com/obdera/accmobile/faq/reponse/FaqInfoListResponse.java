/*
 * Holds a string code and a list of entries. Each entry has a category ID and name; a mode ID,
 * name, description and view value; location and error descriptions; a minimum and a maximum
 * count; and two strings named dbColumnType and dbStoreColumn. The field dyID is typed Object, so
 * it accepts any value and callers must cast what getDyID returns. All fields are reached only
 * through accessors, which store and return values unchanged.
 */
package com.obdera.accmobile.faq.reponse;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class and FaqInfoListBean are both Serializable.
 */
public class FaqInfoListResponse implements Serializable{

        private String code;
        /**
         * Null until setFaqInfoList is called. The list passed in is kept as the same reference.
         */
        private List<FaqInfoListBean> faqInfoList;

        public String getCode() {
            return code;
        }

        public List<FaqInfoListBean> getFaqInfoList() {
            return faqInfoList;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setFaqInfoList(List<FaqInfoListBean> faqInfoList) {
            this.faqInfoList = faqInfoList;
        }

    public static class FaqInfoListBean implements Serializable {
        private int categoryID;
        private String categoryName;
        private String dbColumnType;
        private String dbStoreColumn;
        /**
         * Declared as Object rather than a specific type, so any value, including null, can be
         * stored. A caller that stores an Integer must cast getDyID() back to Integer, and a wrong
         * cast throws ClassCastException at the caller.
         */
        private Object dyID;
        private String errorDesc;
        private String locationDesc;
        private int maxNum;
        /**
         * minNum and maxNum are stored independently, with no check that minNum is at most maxNum
         * or that either is non-negative; for example, a minNum of 5 with a maxNum of 2 is kept as
         * is.
         */
        private int minNum;
        private String modeDesc;
        private int modeID;
        private String modeName;
        private int modeView;

        public int getCategoryID() {
            return categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getDbColumnType() {
            return dbColumnType;
        }

        public String getDbStoreColumn() {
            return dbStoreColumn;
        }

        public Object getDyID() {
            return dyID;
        }

        public String getErrorDesc() {
            return errorDesc;
        }

        public String getLocationDesc() {
            return locationDesc;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public int getMinNum() {
            return minNum;
        }

        public String getModeDesc() {
            return modeDesc;
        }

        public int getModeID() {
            return modeID;
        }

        public String getModeName() {
            return modeName;
        }

        public int getModeView() {
            return modeView;
        }

        public void setCategoryID(int categoryID) {
            this.categoryID = categoryID;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setDbColumnType(String dbColumnType) {
            this.dbColumnType = dbColumnType;
        }

        public void setDbStoreColumn(String dbStoreColumn) {
            this.dbStoreColumn = dbStoreColumn;
        }

        /**
         * Accepts any object, and getDyID returns the stored reference as is.
         */
        public void setDyID(Object dyID) {
            this.dyID = dyID;
        }

        public void setErrorDesc(String errorDesc) {
            this.errorDesc = errorDesc;
        }

        public void setLocationDesc(String locationDesc) {
            this.locationDesc = locationDesc;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public void setMinNum(int minNum) {
            this.minNum = minNum;
        }

        public void setModeDesc(String modeDesc) {
            this.modeDesc = modeDesc;
        }

        public void setModeID(int modeID) {
            this.modeID = modeID;
        }

        public void setModeName(String modeName) {
            this.modeName = modeName;
        }

        public void setModeView(int modeView) {
            this.modeView = modeView;
        }
    }
}
