/*
 * Wraps a list of image library entries; each entry describes one image by title, address, link,
 * display time, type, channel, read type, status and several category, course and product ids,
 * plus two loosely typed tag fields. TempResultBean itself only holds the list reference and
 * neither creates nor copies it.
 */
package com.obdera.accmobile.personal.bean;

import java.util.List;

public class TempResultBean {
    /**
     * Null until setImageLibraryList is called, since no initialiser or constructor creates it;
     * check before iterating.
     */
    private List<ImageLibraryListBean> imageLibraryList;

    public List<ImageLibraryListBean> getImageLibraryList() {
        return imageLibraryList;
    }

    public void setImageLibraryList(List<ImageLibraryListBean> imageLibraryList) {
        this.imageLibraryList = imageLibraryList;
    }

    /**
     * Static nested, so entries can be created on their own without a TempResultBean instance.
     */
    public static class ImageLibraryListBean {
        /**
         * categoryID : 0
         * courseID :
         * displayTime : 20160506
         * imgTitle : 139邮箱APP首页直投后
         * imgType : 6
         * navChannel : 2
         * productID : 0
         * readType : 0
         * secCategoryID : 0
         * tagID : null
         * tagName : null
         * upStatus : 0
         */

        private int categoryID;
        /**
         * courseID is a String while productID and categoryID are ints, so these ids are compared
         * in different ways: text equality for one, numeric equality for the others.
         */
        private String courseID;
        /**
         * Kept as text with no parsing here; comparing these strings gives date order only while
         * every value has the same fixed-width digit layout, since "20160506" sorts before
         * "20160510" but a shorter value would not line up.
         */
        private String displayTime;
        private String imgTitle;
        private int imgType;
        /**
         * imgUrl and linkAddress are absent from the sample comment above but are read and written
         * like the other fields; both stay null until set.
         */
        private String imgUrl;
        private String linkAddress;
        private int navChannel;
        private int productID;
        private int readType;
        private int secCategoryID;
        /**
         * tagID and tagName are typed Object, so callers must check for null and test the runtime
         * type before casting either one.
         */
        private Object tagID;
        private Object tagName;
        /**
         * The int fields, including upStatus, readType and navChannel, read 0 when unset, which is
         * the same value the sample shows, so an absent value cannot be told apart from a real 0.
         */
        private int upStatus;

        public int getCategoryID() {
            return categoryID;
        }

        public void setCategoryID(int categoryID) {
            this.categoryID = categoryID;
        }

        public String getCourseID() {
            return courseID;
        }

        public void setCourseID(String courseID) {
            this.courseID = courseID;
        }

        public String getDisplayTime() {
            return displayTime;
        }

        public void setDisplayTime(String displayTime) {
            this.displayTime = displayTime;
        }

        public String getImgTitle() {
            return imgTitle;
        }

        public void setImgTitle(String imgTitle) {
            this.imgTitle = imgTitle;
        }

        public int getImgType() {
            return imgType;
        }

        public void setImgType(int imgType) {
            this.imgType = imgType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkAddress() {
            return linkAddress;
        }

        public void setLinkAddress(String linkAddress) {
            this.linkAddress = linkAddress;
        }

        public int getNavChannel() {
            return navChannel;
        }

        public void setNavChannel(int navChannel) {
            this.navChannel = navChannel;
        }

        public int getProductID() {
            return productID;
        }

        public void setProductID(int productID) {
            this.productID = productID;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getSecCategoryID() {
            return secCategoryID;
        }

        public void setSecCategoryID(int secCategoryID) {
            this.secCategoryID = secCategoryID;
        }

        public Object getTagID() {
            return tagID;
        }

        public void setTagID(Object tagID) {
            this.tagID = tagID;
        }

        public Object getTagName() {
            return tagName;
        }

        public void setTagName(Object tagName) {
            this.tagName = tagName;
        }

        public int getUpStatus() {
            return upStatus;
        }

        public void setUpStatus(int upStatus) {
            this.upStatus = upStatus;
        }
    }
}
