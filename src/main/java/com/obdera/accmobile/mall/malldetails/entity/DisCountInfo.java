/*
 * Holds the coupon and discount response. The envelope of success, retry, errorMsg and errorCode
 * wraps a result that carries two lists, coupon entries and promotion entries, whose field names
 * match the keys in the sample above. Every value inside the nested beans is a String, ids and
 * amounts included, so callers parse whatever they compute with. There is no logic here; getters
 * return the stored references, so a list taken from getCouponShows() is the same list the bean
 * keeps.
 */
package com.obdera.accmobile.mall.malldetails.entity;

import java.util.List;

/**
 * 描述：降价抵用券
 */
public class DisCountInfo {


    /**
     * result : {"couponShows":[{"couponFlag":"限时降价2335元","discountId":"28845","discountName":"抵用券定向测试","discountTag":"6622","endTime":"--","mobileName":"测试抵用券定向测试，使用影响大，也就是影月悟空。","startTime":"--","type":"4","voucherDiscount":"200"}],"discountShows":[{"awardKeyWord":"低价促销无门槛 私信老师慢慢谈","detailName":"针对王者活动无门槛优惠","sort":"100","typeName":"限时降价"}]}
     * success : true
     * retry : false
     * errorMsg :
     * errorCode :
     */

    private ResultBean result;
    /**
     * On a new instance success and retry are false, and result and the strings are null.
     */
    private boolean success;
    private boolean retry;
    private String errorMsg;
    private String errorCode;

    /**
     * Returns null until a result is set, so check it before reaching the lists.
     */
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
     * Either list stays null until set; an empty list and a missing one are different states.
     */
    public static class ResultBean {
        private List<CouponShowsBean> couponShows;
        private List<DiscountShowsBean> discountShows;

        public List<CouponShowsBean> getCouponShows() {
            return couponShows;
        }

        public void setCouponShows(List<CouponShowsBean> couponShows) {
            this.couponShows = couponShows;
        }

        public List<DiscountShowsBean> getDiscountShows() {
            return discountShows;
        }

        public void setDiscountShows(List<DiscountShowsBean> discountShows) {
            this.discountShows = discountShows;
        }

        /**
         * One coupon entry made of nine String fields.
         */
        public static class CouponShowsBean {
            /**
             * couponFlag : 限时降价2335元
             * discountId : 28845
             * discountName : 抵用券定向测试
             * discountTag : 6622
             * endTime : --
             * mobileName : 测试抵用券定向测试，使用影响大，也就是影月悟空。
             * startTime : --
             * type : 4
             * voucherDiscount : 200
             */

            private String couponFlag;
            /**
             * discountId is text, so compare ids with equals, not ==.
             */
            private String discountId;
            private String discountName;
            private String discountTag;
            /**
             * startTime and endTime are free text, not dates; the sample's '--' shows they need
             * not hold a time at all.
             */
            private String endTime;
            private String mobileName;
            private String startTime;
            /**
             * type is a String code; compare it as text, for example "4".equals(type), not as a
             * number.
             */
            private String type;
            /**
             * voucherDiscount is decimal text: Integer.parseInt("200") gives 200, but a blank
             * value throws NumberFormatException.
             */
            private String voucherDiscount;

            public String getCouponFlag() {
                return couponFlag;
            }

            public void setCouponFlag(String couponFlag) {
                this.couponFlag = couponFlag;
            }

            public String getDiscountId() {
                return discountId;
            }

            public void setDiscountId(String discountId) {
                this.discountId = discountId;
            }

            public String getDiscountName() {
                return discountName;
            }

            public void setDiscountName(String discountName) {
                this.discountName = discountName;
            }

            public String getDiscountTag() {
                return discountTag;
            }

            public void setDiscountTag(String discountTag) {
                this.discountTag = discountTag;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getMobileName() {
                return mobileName;
            }

            public void setMobileName(String mobileName) {
                this.mobileName = mobileName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Returns the text as stored; no parsing happens here.
             */
            public String getVoucherDiscount() {
                return voucherDiscount;
            }

            public void setVoucherDiscount(String voucherDiscount) {
                this.voucherDiscount = voucherDiscount;
            }
        }

        /**
         * One promotion entry with four String fields.
         */
        public static class DiscountShowsBean {
            /**
             * awardKeyWord : 低价促销无门槛 私信老师慢慢谈
             * detailName : 针对王者活动无门槛优惠
             * sort : 100
             * typeName : 限时降价
             */

            private String awardKeyWord;
            private String detailName;
            /**
             * sort is text, so sorting by it unparsed is lexical: "100" comes before "20" because
             * '1' is less than '2'.
             */
            private String sort;
            private String typeName;

            public String getAwardKeyWord() {
                return awardKeyWord;
            }

            public void setAwardKeyWord(String awardKeyWord) {
                this.awardKeyWord = awardKeyWord;
            }

            public String getDetailName() {
                return detailName;
            }

            public void setDetailName(String detailName) {
                this.detailName = detailName;
            }

            /**
             * Returns the raw text; parse it before any numeric ordering.
             */
            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getTypeName() {
                return typeName;
            }

            /**
             * Setters store values as given, with no trimming or checks.
             */
            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
