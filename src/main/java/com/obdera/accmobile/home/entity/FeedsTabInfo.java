/*
 * Describes the feeds tab list. FeedsTabInfo only binds BaseBean's type parameter to a list of
 * TabInfo, so its payload is an ordered collection of tab descriptors. Each TabInfo is a plain
 * serializable record with a display name, a description, a type code, a sort value and several
 * category and CMS ids, and it has no logic of its own.
 */
package com.obdera.accmobile.home.entity;

import com.obdera.accmobile.app.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能： feeds tab 实体Bean
 **/
public class FeedsTabInfo extends BaseBean<List<FeedsTabInfo.TabInfo>> {
    /**
     * Declared static, so the generic supertype can name it as FeedsTabInfo.TabInfo and instances
     * need no enclosing bean.
     */
    public static class TabInfo implements Serializable {
        private int categoryID;
        private int firstCmsID;
        private int id;
        /**
         * isThree is an int, not a boolean, so whatever number is set is kept as is.
         */
        private int isThree;
        private int secCategoryID;
        private int secCmsID;
        /**
         * sort is only stored here; nothing in this class orders tabs by it.
         */
        private int sort;
        private String tabName;
        private int tabType;
        private String tagDes;

        public int getCategoryID() {
            return this.categoryID;
        }

        public int getFirstCmsID() {
            return this.firstCmsID;
        }

        public int getId() {
            return this.id;
        }

        public int getIsThree() {
            return this.isThree;
        }

        public int getSecCategoryID() {
            return this.secCategoryID;
        }

        public int getSecCmsID() {
            return this.secCmsID;
        }

        public int getSort() {
            return this.sort;
        }

        public String getTabName() {
            return this.tabName;
        }

        public int getTabType() {
            return this.tabType;
        }

        public String getTagDes() {
            return this.tagDes;
        }

        public void setCategoryID(int categoryID) {
            this.categoryID = categoryID;
        }

        public void setFirstCmsID(int firstCmsID) {
            this.firstCmsID = firstCmsID;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsThree(int isThree) {
            this.isThree = isThree;
        }

        public void setSecCategoryID(int secCategoryID) {
            this.secCategoryID = secCategoryID;
        }

        public void setSecCmsID(int secCmsID) {
            this.secCmsID = secCmsID;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public void setTabType(int tabType) {
            this.tabType = tabType;
        }

        public void setTagDes(String tagDes) {
            this.tagDes = tagDes;
        }
    }
}
