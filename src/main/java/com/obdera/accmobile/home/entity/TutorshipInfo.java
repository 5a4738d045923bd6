/*
 * Holds a two-level category tree. BaseBean's generic payload is set to a list of FirstCategory,
 * and each FirstCategory carries its own paging, sort, platform and site strings plus a list of
 * SecondCategory children. Each nested class stores values through plain setters and returns them
 * through getters, with no checks or conversions. Both nested classes implement Serializable, so a
 * FirstCategory and its children can be serialized together when the list implementation supports
 * it.
 */
package com.obdera.accmobile.home.entity;

import com.obdera.accmobile.app.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The type argument fixes BaseBean's payload to a list of FirstCategory; how that payload is
 * stored and exposed is defined in BaseBean.
 */
public class TutorshipInfo extends BaseBean<List<TutorshipInfo.FirstCategory>>
{
    /**
     * Static, so it holds no reference to an enclosing TutorshipInfo and can be created and
     * serialized on its own.
     */
    public static class FirstCategory implements Serializable
    {
        private String categoryID;
        private String categoryName;
        /**
         * Nothing in this class ties this flag to secCategoryList, so the list may be null or
         * empty whatever the flag says.
         */
        private boolean includeSecCategoryList;
        /**
         * pageNum and pageSize are strings, so code doing paging arithmetic must parse them and
         * handle null or non-numeric text itself.
         */
        private String pageNum;
        private String pageSize;
        private String platformID;
        /**
         * Null until set; the getter returns the stored list itself, so changes made through it
         * change this object.
         */
        private List<SecondCategory> secCategoryList;
        private String siteID;
        /**
         * A string, so ordering by it as text puts "10" before "9".
         */
        private String sort;

        public String getCategoryID()
        {
            return categoryID;
        }

        public String getCategoryName()
        {
            return categoryName;
        }

        /**
         * Returns the same field as isIncludeSecCategoryList; the two methods always agree.
         */
        public boolean getIncludeSecCategoryList()
        {
            return includeSecCategoryList;
        }

        public String getPageNum()
        {
            return pageNum;
        }

        public String getPageSize()
        {
            return pageSize;
        }

        public String getPlatformID()
        {
            return platformID;
        }

        public List<SecondCategory> getSecCategoryList()
        {
            return secCategoryList;
        }

        public String getSiteID()
        {
            return siteID;
        }

        public String getSort()
        {
            return sort;
        }

        public boolean isIncludeSecCategoryList()
        {
            return includeSecCategoryList;
        }

        public void setCategoryID(String categoryID)
        {
            this.categoryID = categoryID;
        }

        public void setCategoryName(String categoryName)
        {
            this.categoryName = categoryName;
        }

        public void setIncludeSecCategoryList(boolean includeSecCategoryList)
        {
            this.includeSecCategoryList = includeSecCategoryList;
        }

        public void setPageNum(String pageNum)
        {
            this.pageNum = pageNum;
        }

        public void setPageSize(String pageSize)
        {
            this.pageSize = pageSize;
        }

        public void setPlatformID(String platformID)
        {
            this.platformID = platformID;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public void setSecCategoryList(List<SecondCategory> secCategoryList)
        {
            this.secCategoryList = secCategoryList;
        }

        public void setSiteID(String siteID)
        {
            this.siteID = siteID;
        }

        public void setSort(String sort)
        {
            this.sort = sort;
        }

        /**
         * Static nested type, so each subcategory can exist and be serialized without a parent
         * FirstCategory instance.
         */
        public static class SecondCategory implements Serializable
        {
            /**
             * The child keeps its own parent category id; nothing here keeps it in step with the
             * FirstCategory whose list contains it.
             */
            private String categoryID;
            private String courseEduID;
            private String icon;
            private String pageNum;
            private String pageSize;
            private String platformID;
            private String secCategoryID;
            private String secCategoryName;
            private String sort;

            public String getCategoryID()
            {
                return categoryID;
            }

            public String getCourseEduID()
            {
                return courseEduID;
            }

            public String getIcon()
            {
                return icon;
            }

            public String getPageNum()
            {
                return pageNum;
            }

            public String getPageSize()
            {
                return pageSize;
            }

            public String getPlatformID()
            {
                return platformID;
            }

            public String getSecCategoryID()
            {
                return secCategoryID;
            }

            public String getSecCategoryName()
            {
                return secCategoryName;
            }

            public String getSort()
            {
                return sort;
            }

            public void setCategoryID(String categoryID)
            {
                this.categoryID = categoryID;
            }

            public void setCourseEduID(String courseEduID)
            {
                this.courseEduID = courseEduID;
            }

            public void setIcon(String icon)
            {
                this.icon = icon;
            }

            public void setPageNum(String pageNum)
            {
                this.pageNum = pageNum;
            }

            public void setPageSize(String pageSize)
            {
                this.pageSize = pageSize;
            }

            public void setPlatformID(String platformID)
            {
                this.platformID = platformID;
            }

            public void setSecCategoryID(String secCategoryID)
            {
                this.secCategoryID = secCategoryID;
            }

            public void setSecCategoryName(String secCategoryName)
            {
                this.secCategoryName = secCategoryName;
            }

            public void setSort(String sort)
            {
                this.sort = sort;
            }
        }
    }
}
