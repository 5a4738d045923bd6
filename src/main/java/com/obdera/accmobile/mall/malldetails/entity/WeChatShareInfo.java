/*
 * Describes the data for a WeChat share: WeChatShareInfo adds no fields of its own and only fixes
 * the type argument of BaseBean to the nested WeChatShareBean. The bean is a plain getter/setter
 * holder for the share's title, description, user name, path and web page URL together with
 * product and course identifiers and paging values.
 */
package com.obdera.accmobile.mall.malldetails.entity;

import com.obdera.accmobile.app.entity.BaseBean;

/**
 * @Description: 微信分享的实体类
 */
public class WeChatShareInfo extends BaseBean<WeChatShareInfo.WeChatShareBean> {

    /**
     * Every identifier here is a String, while CorrCourseBean keeps courseEduId, eduSubjectId,
     * productId and saleProductKind as ints, so values moved between the two need converting.
     */
    public static class WeChatShareBean {

        private String courseEduId;
        private String description;
        private String eduSubjectId;
        /**
         * path and webpageUrl are two separate strings; nothing here derives one from the other,
         * so each must be set on its own.
         */
        private String path;
        private String productId;
        private String saleProductKind;
        private String title;
        private String userName;
        private String webpageUrl;
        /**
         * pageNum and pageSize are the only int fields and default to 0 when never set.
         */
        private int pageNum;
        private int pageSize;

        public String getCourseEduId() {
            return courseEduId;
        }

        public void setCourseEduId(String courseEduId) {
            this.courseEduId = courseEduId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getEduSubjectId() {
            return eduSubjectId;
        }

        public void setEduSubjectId(String eduSubjectId) {
            this.eduSubjectId = eduSubjectId;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getSaleProductKind() {
            return saleProductKind;
        }

        public void setSaleProductKind(String saleProductKind) {
            this.saleProductKind = saleProductKind;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

}
