/*
 * Holds a response with a code, a message and a list of book entries, each with sales counts,
 * price, naming and a nested add-time object, behind plain getters and setters. Each class here
 * implements Serializable and declares no serialVersionUID, so Java serialization uses a computed
 * ID, and adding or changing fields makes objects stored earlier unreadable.
 */
package com.obdera.accmobile.ebook.entity;

import java.io.Serializable;
import java.util.List;

public class SubjectBooks implements Serializable {


    /**
     * The status code and message are returned unchanged by their getters.
     */
    private int code;
    private String msg;
    private List<BookListInfoBean> bookListInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The stored list itself is returned, so changes made by callers show up in this object.
     */
    public List<BookListInfoBean> getBookListInfo() {
        return bookListInfo;
    }

    public void setBookListInfo(List<BookListInfoBean> bookListInfo) {
        this.bookListInfo = bookListInfo;
    }

    /**
     * One book entry in the list. Its fields are set only through the setters and read back
     * unchanged.
     */
    public static class BookListInfoBean implements Serializable{

        private int accountFav;
        private int accountRat;
        private int accountRev;
        private int accountSal;
        private AddTimeBean addTime;
        private String author;
        private int destine;
        /**
         * Two accessor pairs read and write this field: geteBookID/seteBookID and
         * getEBookID/setEBookID.
         */
        private int eBookID;
        private int flag;
        private int giveNumber;
        private int initPrice;
        private int isEbook;
        private int listNum;
        private boolean oos;
        private int orderNum;
        private String picPath;
        /**
         * The current price is a double while initPrice is an int, so the two may not compare
         * exactly.
         */
        private double price;
        private int productID;
        private String productName;
        private int productType;
        private int row;
        private String shortName;
        private boolean stopSale;

        public int getAccountFav() {
            return accountFav;
        }

        public void setAccountFav(int accountFav) {
            this.accountFav = accountFav;
        }

        public int getAccountRat() {
            return accountRat;
        }

        public void setAccountRat(int accountRat) {
            this.accountRat = accountRat;
        }

        public int getAccountRev() {
            return accountRev;
        }

        public void setAccountRev(int accountRev) {
            this.accountRev = accountRev;
        }

        public int getAccountSal() {
            return accountSal;
        }

        public void setAccountSal(int accountSal) {
            this.accountSal = accountSal;
        }

        public AddTimeBean getAddTime() {
            return addTime;
        }

        public void setAddTime(AddTimeBean addTime) {
            this.addTime = addTime;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getDestine() {
            return destine;
        }

        public void setDestine(int destine) {
            this.destine = destine;
        }

        /**
         * Same field as getEBookID; either name returns the one stored value.
         */
        public int geteBookID() {
            return eBookID;
        }

        public void seteBookID(int eBookID) {
            this.eBookID = eBookID;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getGiveNumber() {
            return giveNumber;
        }

        public void setGiveNumber(int giveNumber) {
            this.giveNumber = giveNumber;
        }

        public int getInitPrice() {
            return initPrice;
        }

        public void setInitPrice(int initPrice) {
            this.initPrice = initPrice;
        }

        public int getIsEbook() {
            return isEbook;
        }

        public void setIsEbook(int isEbook) {
            this.isEbook = isEbook;
        }

        public int getListNum() {
            return listNum;
        }

        public void setListNum(int listNum) {
            this.listNum = listNum;
        }

        public boolean isOos() {
            return oos;
        }

        public void setOos(boolean oos) {
            this.oos = oos;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getProductID() {
            return productID;
        }

        public void setProductID(int productID) {
            this.productID = productID;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getRow() {
            return row;
        }

        public void setRow(int row) {
            this.row = row;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public boolean isStopSale() {
            return stopSale;
        }

        public void setStopSale(boolean stopSale) {
            this.stopSale = stopSale;
        }

        /**
         * Second accessor pair for eBookID, kept alongside geteBookID; both return the same value.
         */
        public int getEBookID() {
            return eBookID;
        }

        public void setEBookID(int eBookID) {
            this.eBookID = eBookID;
        }

        /**
         * Declares no fields, so an instance carries no data of its own beyond being present or
         * null.
         */
        public static class AddTimeBean implements Serializable{

        }
    }
}
