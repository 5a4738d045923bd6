/*
 * Plain data holder for a book tied to a course, with a private field and a getter/setter pair for
 * each attribute. Nothing is validated or defaulted, so String fields stay null and both booleans
 * false until set. Counts, ratings and prices are Strings, so callers must parse them and handle
 * null before any arithmetic; a missing value arrives as null, not zero.
 */
package com.obdera.accmobile.coursefree.entity;

import java.io.Serializable;

/**
 * 课程对应书籍实体
 */
public class CourseBook implements Serializable {
    /**
     * Read through isOos and written through setOos; false until set.
     */
    private boolean oos;
    private String accountFav;//收藏数
    private String accountRat; // 星级
    private String accountRev; // 评论数
    private String accountSal; // 成交量
    private String addTime;// 发布时间
    private String author; // 作者
    private String destine;// 预览简介
    /**
     * The accessors are getEBookID and setEBookID, with a capital E, while the field starts with a
     * lower-case e.
     */
    private String eBookID;// 电子书id
    private String flag;// 电子书标准
    /**
     * A String, unlike the boolean fields oos and stopSale, so how true and false are encoded
     * depends on whoever sets it.
     */
    private String giveNumber; //是否赠送
    private String initPrice; //原价
    /**
     * Also a String flag; test it by comparing text, not as a boolean.
     */
    private String isEbook; //是否含有电子书
    /**
     * Stored as a String, so sorting on it without parsing compares text, where "10" comes before
     * "9".
     */
    private String orderNum;
    private String picPath;
    /**
     * Parse price and initPrice before comparing them, since as text "100" sorts before "99".
     */
    private String price;//现价
    private String productID;
    private String productName;
    private String row; // 标签
    private String shortName;
    /**
     * Read through isStopSale and written through setStopSale; false until set.
     */
    private boolean stopSale;

    public String getAccountFav() {
        return accountFav;
    }

    public void setAccountFav(String accountFav) {
        this.accountFav = accountFav;
    }

    public String getAccountRat() {
        return accountRat;
    }

    public void setAccountRat(String accountRat) {
        this.accountRat = accountRat;
    }

    public String getAccountRev() {
        return accountRev;
    }

    public void setAccountRev(String accountRev) {
        this.accountRev = accountRev;
    }

    public String getAccountSal() {
        return accountSal;
    }

    public void setAccountSal(String accountSal) {
        this.accountSal = accountSal;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDestine() {
        return destine;
    }

    public void setDestine(String destine) {
        this.destine = destine;
    }

    public String getEBookID() {
        return eBookID;
    }

    public void setEBookID(String eBookID) {
        this.eBookID = eBookID;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getGiveNumber() {
        return giveNumber;
    }

    public void setGiveNumber(String giveNumber) {
        this.giveNumber = giveNumber;
    }

    public String getInitPrice() {
        return initPrice;
    }

    public void setInitPrice(String initPrice) {
        this.initPrice = initPrice;
    }

    public String getIsEbook() {
        return isEbook;
    }

    public void setIsEbook(String isEbook) {
        this.isEbook = isEbook;
    }

    public boolean isOos() {
        return oos;
    }

    public void setOos(boolean oos) {
        this.oos = oos;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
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
}
