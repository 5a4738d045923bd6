/*
 * Holds an int code and a list of CategoryListBean entries, each describing one item by column
 * type, display flag, display item, subject and item IDs, name, module and url. Values only pass
 * through setters and getters; nothing is validated, and the list getter hands back the stored
 * list itself. Both classes are Serializable and the nested one is static, so the list's entries
 * serialize along with the outer object.
 */
package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;
import java.util.List;

public class QBCourseDeatailBean implements Serializable {


    private List<CategoryListBean> categoryList;
    /**
     * Defaults to 0 until setCode runs, so an unset code and one set to 0 read the same.
     */
    private int code;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public int getCode() {
        return code;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class CategoryListBean implements Serializable {

        private String columnType;
        /**
         * display is an int while displayItem is a String; both are stored as given, with 0 and
         * null as their unset values.
         */
        private int display;
        private String displayItem;
        private int eduSubjectID;
        private int itemID;
        private String itemName;
        private String module;
        private String url;


        public String getColumnType() {
            return columnType;
        }

        public int getDisplay() {
            return display;
        }

        public String getDisplayItem() {
            return displayItem;
        }

        public int getEduSubjectID() {
            return eduSubjectID;
        }

        public int getItemID() {
            return itemID;
        }

        public String getItemName() {
            return itemName;
        }

        public String getModule() {
            return module;
        }

        public String getUrl() {
            return url;
        }

        public void setColumnType(String columnType) {
            this.columnType = columnType;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public void setDisplayItem(String displayItem) {
            this.displayItem = displayItem;
        }

        public void setEduSubjectID(int eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
        }

        public void setItemID(int itemID) {
            this.itemID = itemID;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
