/*
 * Holds the product details response. A status envelope of success, retry, errorMsg and errorCode
 * wraps a result with four parts: a course info object, a list of related add-on items, a list of
 * purchasable options in supportPlace, and a list of sale tags. Prices throughout are decimal
 * Strings that may be empty, while ids, types and statuses are ints. No class here holds logic;
 * each getter returns the stored reference, so a list taken from one is the same list the bean
 * keeps, and changes to it show in the bean.
 */
package com.obdera.accmobile.mall.malldetails.entity;

import java.util.List;

/**
 * 描述：产品数据
 */
public class ProductInfo {


    /**
     * result : {"courseInfo":{"activityFlag":0,"classFlag":"1","cooperateCourse":false,"description":"计划适用于考试名取消或时间变动的备考生，以一线优质名师，依据大纲知识点，应对考试的侧重点进行复习指导。开课时间配合日程安排，15天、30天、50天报读时间不同，以不同安排满足不同省份考生紧张的复习安排。跟随讲师的严谨与统筹，把握弈城复习力度，落实复习计划。带着计划，跟随直播，有效提高是我们的共识。","eduSubjectName":"经济师","highFacePrice":"","imgUrlDetail":"","initPrice":"4988.0","isShowQj":"1","lowFacePrice":"","picPath":"","price":"4988.0","productName":"2020年经济师常规直播计划","selCourseTitle":"","specialUrl":""},"relationList":[{"id":0,"isSelect":false,"name":"督学服务包2000型","price":"","type":2,"url":""},{"id":0,"isSelect":false,"name":"督学服务包3000型","price":"","type":2,"url":""},{"id":0,"isSelect":false,"name":"督学服务包5000型","price":"","type":2,"url":""},{"id":37,"isSelect":false,"name":"抵用券之随机额度（仅限同科目商品使用）","price":"","type":1,"url":""}],"saleTag":[],"supportPlace":[{"infoName":"15天","initPrice":"4988.0","isSelect":false,"price":"4988.0","productId":425,"skuStatus":0},{"infoName":"30天","initPrice":"9158.0","isSelect":false,"price":"9158.0","productId":426,"skuStatus":0},{"infoName":"50天","initPrice":"16568.0","isSelect":false,"price":"16568.0","productId":427,"skuStatus":0}]}
     * success : true
     * retry : false
     * errorMsg :
     * errorCode :
     */

    private ResultBean result;
    /**
     * On a new instance success and retry are false, and result and the strings are null, so a
     * missing result must be checked before use.
     */
    private boolean success;
    private boolean retry;
    private String errorMsg;
    private String errorCode;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Nested payload whose four fields are null until set; an empty list, such as saleTag in the
     * sample, differs from null.
     */
    public static class ResultBean {
        /**
         * courseInfo : {"activityFlag":0,"classFlag":"1","cooperateCourse":false,"description":"计划适用于考试名取消或时间变动的备考生，以一线优质名师，依据大纲知识点，应对考试的侧重点进行复习指导。开课时间配合日程安排，15天、30天、50天报读时间不同，以不同安排满足不同省份考生紧张的复习安排。跟随讲师的严谨与统筹，把握弈城复习力度，落实复习计划。带着计划，跟随直播，有效提高是我们的共识。","eduSubjectName":"经济师","highFacePrice":"","imgUrlDetail":"","initPrice":"4988.0","isShowQj":"1","lowFacePrice":"","picPath":"","price":"4988.0","productName":"2020年经济师常规直播计划","selCourseTitle":"","specialUrl":""}
         * relationList : [{"id":0,"isSelect":false,"name":"督学服务包2000型","price":"","type":2,"url":""},{"id":0,"isSelect":false,"name":"督学服务包3000型","price":"","type":2,"url":""},{"id":0,"isSelect":false,"name":"督学服务包5000型","price":"","type":2,"url":""},{"id":37,"isSelect":false,"name":"抵用券之随机额度（仅限同科目商品使用）","price":"","type":1,"url":""}]
         * saleTag : []
         * supportPlace : [{"infoName":"15天","initPrice":"4988.0","isSelect":false,"price":"4988.0","productId":425,"skuStatus":0},{"infoName":"30天","initPrice":"9158.0","isSelect":false,"price":"9158.0","productId":426,"skuStatus":0},{"infoName":"50天","initPrice":"16568.0","isSelect":false,"price":"16568.0","productId":427,"skuStatus":0}]
         */

        private CourseInfoBean courseInfo;
        /**
         * Related items; in the sample three entries share id 0 and differ only by name, so id
         * alone does not identify an entry.
         */
        private List<RelationListBean> relationList;
        /**
         * Purchase options, one per duration in the sample, each with its own productId, prices
         * and isSelect flag; nothing here keeps exactly one entry selected.
         */
        private List<SupportPlaceBean> supportPlace;
        /**
         * Tags as plain Strings, empty in the sample.
         */
        private List<String> saleTag;

        /**
         * Returns the stored list itself, null until set.
         */
        public List<String> getSaleTag() {
            return saleTag;
        }

        public void setSaleTag(List<String> saleTag) {
            this.saleTag = saleTag;
        }

        /**
         * Null until set, so check it before reading course fields.
         */
        public CourseInfoBean getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(CourseInfoBean courseInfo) {
            this.courseInfo = courseInfo;
        }

        public List<RelationListBean> getRelationList() {
            return relationList;
        }

        public void setRelationList(List<RelationListBean> relationList) {
            this.relationList = relationList;
        }

        public List<SupportPlaceBean> getSupportPlace() {
            return supportPlace;
        }

        public void setSupportPlace(List<SupportPlaceBean> supportPlace) {
            this.supportPlace = supportPlace;
        }

        /**
         * Display and pricing details for the course; every field but activityFlag and
         * cooperateCourse is a String.
         */
        public static class CourseInfoBean {
            /**
             * 是否是组合包课程"cooperateCourse": false,
             */
            private boolean cooperateCourse;
            /**
             * activityFlag : 0
             * classFlag : 1
             * cooperateCourse : false
             * description : 计划适用于考试名取消或时间变动的备考生，以一线优质名师，依据大纲知识点，应对考试的侧重点进行复习指导。开课时间配合日程安排，15天、30天、50天报读时间不同，以不同安排满足不同省份考生紧张的复习安排。跟随讲师的严谨与统筹，把握弈城复习力度，落实复习计划。带着计划，跟随直播，有效提高是我们的共识。
             * eduSubjectName : 经济师
             * highFacePrice :
             * imgUrlDetail :
             * initPrice : 4988.0
             * isShowQj : 1
             * lowFacePrice :
             * picPath :
             * price : 4988.0
             * productName : 2020年经济师常规直播计划
             * selCourseTitle :
             * specialUrl :
             */

            /**
             * 0 正常
             * 1秒杀计划
             * 2秒杀营 appMoneyFlag  1是app可交易的商品 0是不可交易的商品
             * 3限时特价,
             * 4拼团计划 }
             */
            private int activityFlag;
            /**
             * classFlag is a String code, so compare it as text, for example
             * "1".equals(classFlag).
             */
            private String classFlag;

            /**
             * Free text kept as given; nothing here trims it or limits its length.
             */
            private String description;
            private String eduSubjectName;
            private String highFacePrice;
            private String imgUrlDetail;
            /**
             * initPrice and price are decimal text. Double.parseDouble("4988.0") gives 4988.0,
             * while an empty string throws NumberFormatException, so guard the parse before any
             * arithmetic.
             */
            private String initPrice;
            /**
             * isShowQj is a String flag; test it with equals against the text, such as "1" in the
             * sample, not as a boolean.
             */
            private String isShowQj;
            /**
             * lowFacePrice and highFacePrice are empty in the sample, so code that shows a price
             * range must allow for neither being set.
             */
            private String lowFacePrice;
            /**
             * picPath, imgUrlDetail and specialUrl are plain Strings, empty in the sample, with no
             * URL checks.
             */
            private String picPath;
            private String price;
            private String productName;

            /**
             * selCourseTitle is empty in the sample and has no fixed format here.
             */
            private String selCourseTitle;
            private String specialUrl;

            public String getSpecialUrl() {
                return specialUrl;
            }

            public void setSpecialUrl(String specialUrl) {
                this.specialUrl = specialUrl;
            }

            /**
             * Returns the raw int; nothing keeps it within the codes listed above, and a new
             * instance holds 0.
             */
            public int getActivityFlag() {
                return activityFlag;
            }

            public void setActivityFlag(int activityFlag) {
                this.activityFlag = activityFlag;
            }

            /**
             * false until set, which is the same value the sample carries.
             */
            public boolean isCooperateCourse() {
                return cooperateCourse;
            }

            public void setCooperateCourse(boolean cooperateCourse) {
                this.cooperateCourse = cooperateCourse;
            }

            public String getClassFlag() {
                return classFlag;
            }

            public void setClassFlag(String classFlag) {
                this.classFlag = classFlag;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEduSubjectName() {
                return eduSubjectName;
            }

            public void setEduSubjectName(String eduSubjectName) {
                this.eduSubjectName = eduSubjectName;
            }

            public String getHighFacePrice() {
                return highFacePrice;
            }

            public void setHighFacePrice(String highFacePrice) {
                this.highFacePrice = highFacePrice;
            }

            public String getImgUrlDetail() {
                return imgUrlDetail;
            }

            public void setImgUrlDetail(String imgUrlDetail) {
                this.imgUrlDetail = imgUrlDetail;
            }

            public String getInitPrice() {
                return initPrice;
            }

            public void setInitPrice(String initPrice) {
                this.initPrice = initPrice;
            }

            public String getIsShowQj() {
                return isShowQj;
            }

            public void setIsShowQj(String isShowQj) {
                this.isShowQj = isShowQj;
            }

            public String getLowFacePrice() {
                return lowFacePrice;
            }

            public void setLowFacePrice(String lowFacePrice) {
                this.lowFacePrice = lowFacePrice;
            }

            public String getPicPath() {
                return picPath;
            }

            public void setPicPath(String picPath) {
                this.picPath = picPath;
            }

            /**
             * Returns the text as stored, for example "4988.0"; callers parse it themselves.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getSelCourseTitle() {
                return selCourseTitle;
            }

            public void setSelCourseTitle(String selCourseTitle) {
                this.selCourseTitle = selCourseTitle;
            }
        }

        /**
         * One related item; type is an int code, 1 or 2 in the sample, whose meaning is not
         * defined here.
         */
        public static class RelationListBean {
            /**
             * id : 0
             * isSelect : false
             * name : 督学服务包2000型
             * price :
             * type : 2
             * url :
             */

            private int id;
            /**
             * isSelect is plain mutable state: setting it on one entry does not clear it on
             * others.
             */
            private boolean isSelect;
            private String name;
            /**
             * price and url are empty in every sample entry, so display code must cope with blank
             * values.
             */
            private String price;
            private int type;
            private String url;

            /**
             * Returns the raw id; a 0 here cannot be told apart from an unset field.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One purchase option with its own productId; prices are Strings, while productId and
         * skuStatus are ints.
         */
        public static class SupportPlaceBean {
            /**
             * infoName : 15天
             * initPrice : 4988.0
             * isSelect : false
             * price : 4988.0
             * productId : 425
             * skuStatus : 0
             */

            private String infoName;
            /**
             * Compare prices only after parsing: as text, "16568.0" sorts before "4988.0" because
             * '1' is less than '4'.
             */
            private String initPrice;
            /**
             * Starts false and changes only through setSelect.
             */
            private boolean isSelect;
            /**
             * price equals initPrice in each sample entry; nothing here relates the two.
             */
            private String price;
            /**
             * An unset productId reads as 0, the same as an explicit 0.
             */
            private int productId;
            /**
             * 0 in every sample entry; other values are not defined here.
             */
            private int skuStatus;

            public String getInfoName() {
                return infoName;
            }

            public void setInfoName(String infoName) {
                this.infoName = infoName;
            }

            public String getInitPrice() {
                return initPrice;
            }

            public void setInitPrice(String initPrice) {
                this.initPrice = initPrice;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            /**
             * Returns this option's own product id; the three sample options each carry a
             * different one.
             */
            public int getProductId() {
                return productId;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public int getSkuStatus() {
                return skuStatus;
            }

            /**
             * Stores the value as given, with no range check.
             */
            public void setSkuStatus(int skuStatus) {
                this.skuStatus = skuStatus;
            }
        }
    }
}
