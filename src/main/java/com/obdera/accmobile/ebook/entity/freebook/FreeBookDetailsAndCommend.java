/*
 * Holds a response with an int code and two lists of item records, the second list using a nested
 * class with one field fewer than the first. All three classes are Serializable and consist only
 * of fields with getters and setters that store and return values unchanged. The nested
 * FreeShopListBean is a separate type from the class of the same name in FreeBookClassifyDetails,
 * and the two differ in the type of auditStatus, so items cannot be passed between them without
 * conversion.
 */
package com.obdera.accmobile.ebook.entity.freebook;

import java.io.Serializable;
import java.util.List;

public class FreeBookDetailsAndCommend implements Serializable {

    /**
     * Stored as given; this class does not read or test it.
     */
    private int code;
    /**
     * Null until its setter runs; the setter keeps the given list reference, so the caller and
     * this object share one list.
     */
    private List<FreeShopListBean> freeShopList;
    /**
     * Filled only through setFreeShopOtherBookList and independent of freeShopList; either may be
     * null while the other is set.
     */
    private List<FreeShopOtherBookListBean> freeShopOtherBookList;

    /**
     * Returned as stored; it is 0 when never set.
     */
    public int getCode() {
        return code;
    }

    public List<FreeShopListBean> getFreeShopList() {
        return freeShopList;
    }

    public List<FreeShopOtherBookListBean> getFreeShopOtherBookList() {
        return freeShopOtherBookList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFreeShopList(List<FreeShopListBean> freeShopList) {
        this.freeShopList = freeShopList;
    }

    public void setFreeShopOtherBookList(List<FreeShopOtherBookListBean> freeShopOtherBookList) {
        this.freeShopOtherBookList = freeShopOtherBookList;
    }

    /**
     * Must stay Serializable because its instances sit in a list held by the serializable outer
     * object.
     */
    public static class FreeShopListBean implements Serializable {

        /**
         * A String here, unlike the int of the same field in
         * FreeBookClassifyDetails.FreeShopListBean; comparing values across the two needs a
         * conversion.
         */
        private String auditStatus;
        private String describe;
        private int foreignDisplay;
        private int oos;
        /**
         * Text, not a number; callers parse it before any arithmetic.
         */
        private String price;
        private int productID;
        private String productImage;
        private String productName;
        private String productUrl;
        /**
         * Present in this class but absent from FreeShopOtherBookListBean, the only field the two
         * nested classes do not share.
         */
        private int readNum;
        private int status;
        private int typeID;

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getDescribe() {
            return describe;
        }

        public int getForeignDisplay() {
            return foreignDisplay;
        }

        public int getOos() {
            return oos;
        }

        public String getPrice() {
            return price;
        }

        public int getProductID() {
            return productID;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public int getReadNum() {
            return readNum;
        }

        public int getStatus() {
            return status;
        }

        public int getTypeID() {
            return typeID;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setForeignDisplay(int foreignDisplay) {
            this.foreignDisplay = foreignDisplay;
        }

        public void setOos(int oos) {
            this.oos = oos;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductID(int productID) {
            this.productID = productID;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTypeID(int typeID) {
            this.typeID = typeID;
        }
    }

    /**
     * Same fields and types as FreeShopListBean except readNum, yet a distinct type, so an item of
     * one class cannot be added to the other list.
     */
    public static class FreeShopOtherBookListBean implements Serializable {

        /**
         * A String, matching FreeShopListBean in this file.
         */
        private String auditStatus;
        private String describe;
        private int foreignDisplay;
        private int oos;
        /**
         * Held as text, like the price in the other item class.
         */
        private String price;
        private int productID;
        private String productImage;
        private String productName;
        private String productUrl;
        /**
         * No readNum field follows, so code that treats both lists alike can rely only on the
         * eleven shared fields.
         */
        private int status;
        private int typeID;

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getDescribe() {
            return describe;
        }

        public int getForeignDisplay() {
            return foreignDisplay;
        }

        public int getOos() {
            return oos;
        }

        public String getPrice() {
            return price;
        }

        public int getProductID() {
            return productID;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public int getStatus() {
            return status;
        }

        public int getTypeID() {
            return typeID;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setForeignDisplay(int foreignDisplay) {
            this.foreignDisplay = foreignDisplay;
        }

        public void setOos(int oos) {
            this.oos = oos;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductID(int productID) {
            this.productID = productID;
        }

        public void setProductImage(String productImage) {
            this.productImage = productImage;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTypeID(int typeID) {
            this.typeID = typeID;
        }
    }
}
