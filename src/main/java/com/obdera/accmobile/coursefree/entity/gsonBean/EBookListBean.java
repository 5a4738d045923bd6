/*
 * Holds one list entry of product values as private fields with plain getters and setters:
 * identifiers, names, author, picture path, two prices, counters and two boolean flags.
 * FreeCourseDetailBean uses it as the element type of ebookList. PaperBookListBean has the same
 * field names but types accountRat, accountRev and giveNumber the other way round, so code moving
 * entries between the two must convert those three. The class is Serializable without an explicit
 * serialVersionUID, so changing the field set stops previously serialized instances from being
 * read back.
 */
package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;

public class EBookListBean implements Serializable {

    private String accountFav;
    private String accountRat;
    private int accountRev;
    private String accountSal;
    private String addTime;
    private String author;
    private String destine;
    /**
     * The accessors for this field are getEBookID and setEBookID, so JavaBeans introspection
     * reports the property as EBookID rather than eBookID.
     */
    private String eBookID;
    private int flag;
    private String giveNumber;
    /**
     * initPrice and price are doubles, but their setters take int, so setInitPrice(25) stores
     * 25.0; both read 0.0 until set.
     */
    private double initPrice;
    private int isEbook;
    /**
     * oos and stopSale default to false, and their accessors use the is prefix rather than get.
     */
    private boolean oos;
    private String orderNum;
    private String picPath;
    private double price;
    private String productID;

    /**
     * This getter sits among the field declarations but works like the others and returns null
     * until setProductName is called.
     */
    public String getProductName() {
        return productName;
    }

    private String productName;
    /**
     * row is a plain int with no range check, and it reads 0 when never set.
     */
    private int row;
    private String shortName;
    private boolean stopSale;

    public String getAccountFav() {
        return accountFav;
    }

    public String getAccountRat() {
        return accountRat;
    }

    public int getAccountRev() {
        return accountRev;
    }

    public String getAccountSal() {
        return accountSal;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getDestine() {
        return destine;
    }

    public String getEBookID() {
        return eBookID;
    }

    public int getFlag() {
        return flag;
    }

    public String getGiveNumber() {
        return giveNumber;
    }

    public double getInitPrice() {
        return initPrice;
    }

    public int getIsEbook() {
        return isEbook;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getPicPath() {
        return picPath;
    }

    public double getPrice() {
        return price;
    }

    public String getProductID() {
        return productID;
    }

    public int getRow() {
        return row;
    }

    public String getShortName() {
        return shortName;
    }

    public boolean isOos() {
        return oos;
    }

    public boolean isStopSale() {
        return stopSale;
    }

    public void setAccountFav(String accountFav) {
        this.accountFav = accountFav;
    }

    public void setAccountRat(String accountRat) {
        this.accountRat = accountRat;
    }

    public void setAccountRev(int accountRev) {
        this.accountRev = accountRev;
    }

    public void setAccountSal(String accountSal) {
        this.accountSal = accountSal;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDestine(String destine) {
        this.destine = destine;
    }

    public void setEBookID(String eBookID) {
        this.eBookID = eBookID;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setGiveNumber(String giveNumber) {
        this.giveNumber = giveNumber;
    }

    public void setInitPrice(int initPrice) {
        this.initPrice = initPrice;
    }

    public void setIsEbook(int isEbook) {
        this.isEbook = isEbook;
    }

    public void setOos(boolean oos) {
        this.oos = oos;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStopSale(boolean stopSale) {
        this.stopSale = stopSale;
    }

    @Override
    public String toString() {
        // Only shortName appears in the output, for example EBookListBean{shortName='Intro'}. A
        // null shortName prints as shortName='null', and because every other field is left out,
        // two different entries with the same shortName log identically.
        return "EBookListBean{" +
                "shortName='" + shortName + '\'' +
                '}';
    }
}
