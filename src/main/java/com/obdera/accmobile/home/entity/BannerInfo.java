/*
 * Describes a banner response as a BaseBean whose payload is a list of BannerItemInfo entries, one
 * per slide. Each entry is a Serializable holder of seventeen String fields with plain getters and
 * setters. Every code, such as image type, click mode or display channel, is kept as text, so
 * callers compare strings rather than numbers and must allow for null when a field was never set.
 */
package com.obdera.accmobile.home.entity;

import com.obdera.accmobile.app.entity.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 通用Banner实体类
 */

public class BannerInfo extends BaseBean<List<BannerInfo.BannerItemInfo>> {

    /**
     * Declared static so an entry can be created and serialised without an enclosing BannerInfo.
     * Implementing Serializable lets an entry be passed wherever a Serializable value is required.
     */
    public static class BannerItemInfo implements Serializable{

        private String categoryID;//一级分类
        private String courseID;//初始展示科目id
        /**
         * A count of seconds held as text: "3" must be parsed to 3 before use, and parsing a null
         * or non-numeric value with Integer.parseInt throws NumberFormatException.
         */
        private String displayTime;//轮播时间(秒)
        private String imgTitle;//图片标题
        /**
         * Because the type code is a String, checking for the video URL case means comparing with
         * "4", not the number 4. A null value matches none of the six codes.
         */
        private String imgType;//图片类型1.课目 2 一级分类 3 二级分类 4 视频URL地址 5 网页链接地址 6 图文展示(内容是:标题 摘要 )
        private String imgUrl;//图片路径
        private String linkAddress;//图片链接地址/视频地址
        private String navChannel;//首页展示位置:（1首页banner图 2发现页banner图）
        private String productID;//更多科目标志位id
        /**
         * Compared as text like imgType, so the three modes are "0", "1" and "2"; null means the
         * value was never set.
         */
        private String readType;//点击方式（0 ：页面固定跳转 1 站内跳转 2 站外跳转）
        private String secCategoryID;//二级分类
        private String tagDes;//科目备注 (举例:1:学习方法 ,2:全套班)
        private String tagID;//tagid
        private String tagName;//科目名称
        /**
         * Also text, so enabled and disabled are told apart by string comparison, never by a
         * boolean.
         */
        private String upStatus;// 启用停用状态
        private String wxMiniId;//微信小程序原始ID
        private String wxMiniPath;//微信小程序路径

        public String getCategoryID() {
            return categoryID;
        }

        public String getCourseID() {
            return courseID;
        }

        public String getDisplayTime() {
            return displayTime;
        }

        public String getImgTitle() {
            return imgTitle;
        }

        public String getImgType() {
            return imgType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public String getNavChannel() {
            return navChannel;
        }

        public String getProductID() {
            return productID;
        }

        public String getReadType() {
            return readType;
        }

        public String getSecCategoryID() {
            return secCategoryID;
        }

        public String getTagDes() {
            return tagDes;
        }

        public String getTagID() {
            return tagID;
        }

        public String getTagName() {
            return tagName;
        }

        public String getUpStatus() {
            return upStatus;
        }

        public String getWxMiniId() {
            return wxMiniId;
        }

        public String getWxMiniPath() {
            return wxMiniPath;
        }

        public void setCategoryID(String categoryID) {
            this.categoryID = categoryID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public void setDisplayTime(String displayTime) {
            this.displayTime = displayTime;
        }

        public void setImgTitle(String imgTitle) {
            this.imgTitle = imgTitle;
        }

        public void setImgType(String imgType) {
            this.imgType = imgType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }

        public void setNavChannel(String navChannel) {
            this.navChannel = navChannel;
        }

        public void setProductID(String productID) {
            this.productID = productID;
        }

        public void setReadType(String readType) {
            this.readType = readType;
        }

        public void setSecCategoryID(String secCategoryID) {
            this.secCategoryID = secCategoryID;
        }

        public void setTagDes(String tagDes) {
            this.tagDes = tagDes;
        }

        public void setTagID(String tagID) {
            this.tagID = tagID;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setUpStatus(String upStatus) {
            this.upStatus = upStatus;
        }

        public void setWxMiniId(String wxMiniId) {
            this.wxMiniId = wxMiniId;
        }

        public void setWxMiniPath(String wxMiniPath) {
            this.wxMiniPath = wxMiniPath;
        }
    }
}
