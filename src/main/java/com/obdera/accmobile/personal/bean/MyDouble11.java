/*
 * Serializable response holding a status code, an activity code, a flag string, a message and a
 * list of product entries, each entry carrying ids, a product name, price, front money and a
 * selection flag.
 */
package com.obdera.accmobile.personal.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 我的双十一数据实体类
 */
public class MyDouble11 implements Serializable {
    private int activityCode;

    /**
     * code and activityCode are separate ints, and both read 0 when no value was set.
     */
    private int code;

    /**
     * bigFlag is a String, so any test on it must compare text.
     */
    private String bigFlag;

    private String msg;

    /**
     * Not initialised, so it stays null until setFrontMoneyList is called; check before iterating.
     */
    private List<FrontMoneyListBean> frontMoneyList;

    public int getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(int activityCode) {
        this.activityCode = activityCode;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getBigFlag() {
        return bigFlag;
    }

    public void setBigFlag(String bigFlag) {
        this.bigFlag = bigFlag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<FrontMoneyListBean> getFrontMoneyList() {
        return frontMoneyList;
    }

    public void setFrontMoneyList(List<FrontMoneyListBean> frontMoneyList) {
        this.frontMoneyList = frontMoneyList;
    }


    /**
     * Static nested, so entries can be created and serialized without an enclosing MyDouble11
     * instance; each entry is one product line.
     */
    public static class FrontMoneyListBean implements Serializable{
        private String courseId;

        /**
         * Starts as true, so every new entry counts as selected until setSelect(false) is called.
         */
        private boolean isSelect = true;

        /**
         * frontMoney and price are Strings, so any arithmetic on them, such as a total, needs each
         * value parsed first, and parsing fails on non-numeric text.
         */
        private String frontMoney;

        private String price;

        private int productId;

        private String productName;

        private String uid;

        public String getCourseId() {
            return courseId;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getFrontMoney() {
            return frontMoney;
        }

        public void setFrontMoney(String frontMoney) {
            this.frontMoney = frontMoney;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
