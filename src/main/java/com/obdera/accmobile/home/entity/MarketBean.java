/*
 * Typed response wrapper that sets BaseBean's type parameter to a list of MarketItemInfo. Each
 * entry describes one menu item: its icon, its link, a mini-program target and a status, all kept
 * as strings. MarketBean declares no members of its own, so anything beyond the list type comes
 * from BaseBean.
 */
package com.obdera.accmobile.home.entity;

import com.obdera.accmobile.app.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MarketBean extends BaseBean<List<MarketBean.MarketItemInfo>> {
    /**
     * Static nested and Serializable, so entries can be created and passed around without a
     * MarketBean instance.
     */
    public static class MarketItemInfo implements Serializable {
        /**
         * courseID and productID are independent text fields; an item may hold either, both or
         * neither.
         */
        private String courseID;
        private String createTime;
        private String iconID;
        private String iconUrl;
        private String markStatus;
        private String menuName;
        private String productID;
        private String readType;
        /**
         * 如果为0，表示为一级菜单，如果有其他类型，需要根据那个是自己的获取二级菜单
         */
        private String recommend;
        /**
         * sort is text; compared as strings, "10" orders before "9", so a numeric order needs
         * parsing.
         */
        private String sort;
        private String tagDes;
        private String tagID;
        private String type;
        /**
         * 二级页面显示的二级页面的链接
         */
        private String url;
        /**
         * 微信小程序的ID，如：gh_xxxxxxxxxxxx
         */
        private String wxMiniId;
        /**
         * 微信小程序的访问路径：pageC?name=1231312
         */
        private String wxMiniPath;
        /**
         * 标签状态：0最新，1同步中，2隐藏，3已下线，4上线
         * 只有为4时才显示是上线
         */
        private String cStatus;

        /**
         * Getters hand back the stored reference directly, so a field that was never set comes
         * back as null.
         */
        public String getCourseID() {
            return courseID;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIconID() {
            return iconID;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getMarkStatus() {
            return markStatus;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getProductID() {
            return productID;
        }

        public String getReadType() {
            return readType;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getSort() {
            return sort;
        }

        public String getTagDes() {
            return tagDes;
        }

        public String getTagID() {
            return tagID;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The two mini-program fields are set separately, so an item may carry an ID with no path
         * or a path with no ID; no setter checks the other field.
         */
        public String getWxMiniId() {
            return wxMiniId;
        }

        public String getWxMiniPath() {
            return wxMiniPath;
        }

        /**
         * The lowercase c after get and set follows the field name cStatus. The status is text, so
         * checks compare against strings such as "4", not ints.
         */
        public String getcStatus() {
            return cStatus;
        }

        /**
         * Every setter stores its argument as given, null included, with no trimming or
         * validation.
         */
        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIconID(String iconID) {
            this.iconID = iconID;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setMarkStatus(String markStatus) {
            this.markStatus = markStatus;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }

        public void setReadType(String readType) {
            this.readType = readType;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTagDes(String tagDes) {
            this.tagDes = tagDes;
        }

        public void setTagID(String tagID) {
            this.tagID = tagID;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWxMiniId(String wxMiniId) {
            this.wxMiniId = wxMiniId;
        }

        public void setWxMiniPath(String wxMiniPath) {
            this.wxMiniPath = wxMiniPath;
        }

        public void setcStatus(String cStatus) {
            this.cStatus = cStatus;
        }
    }
}
