/*
 * Holds one response made of an int code and a list of item records, with plain getters and
 * setters that store and return values as given and check nothing. The outer class and its nested
 * item class both implement Serializable, so a filled instance can go through Java serialization
 * as a whole as long as the list object it holds is serializable too.
 */
package com.obdera.accmobile.ebook.entity.freebook;

import java.io.Serializable;
import java.util.List;

public class FreeBookClassifyDetails implements Serializable {

    /**
     * Kept as received; nothing in this class reads or tests its value.
     */
    private int code;
    /**
     * Null until setFreeShopList runs; the setter keeps the caller's list reference rather than a
     * copy, so later changes to that list show through the getter.
     */
    private List<FreeShopListBean> freeShopList;

    public int getCode() {
        return code;
    }

    public List<FreeShopListBean> getFreeShopList() {
        return freeShopList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFreeShopList(List<FreeShopListBean> freeShopList) {
        this.freeShopList = freeShopList;
    }

    /**
     * Also Serializable, since its instances are reachable from the outer object's list and
     * serializing the whole would otherwise fail on them.
     */
    public static class FreeShopListBean implements Serializable {

        /**
         * An int here, while the same-named field in the item classes of FreeBookDetailsAndCommend
         * is a String.
         */
        private int auditStatus;
        private String describe;
        private int foreignDisplay;
        private int oos;
        /**
         * Held as text, so any numeric use needs the caller to parse it first.
         */
        private String price;
        private int productID;
        private String productImage;
        private String productName;
        private String productUrl;
        private int readNum;
        private int status;
        private int typeID;

        public int getAuditStatus() {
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

        public void setAuditStatus(int auditStatus) {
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
}
