/*
 * Holds one list entry of product values as private fields with plain getters and setters:
 * identifiers, names, author, picture path, two prices, counters and two boolean flags.
 * FreeCourseDetailBean uses it as the element type of paperbookList. It has the same field names
 * as EBookListBean, but accountRat, accountRev and giveNumber use the other types, and both price
 * setters take double. The class is Serializable without an explicit serialVersionUID, so changing
 * its fields stops previously serialized instances from being read back.
 */
package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;

public class PaperBookListBean implements Serializable {

    private String accountFav;
    /**
     * accountRat is an int and accountRev a String, the reverse of EBookListBean; when unset,
     * accountRat reads 0 and accountRev reads null.
     */
    private int accountRat;
    private String accountRev;
    private String accountSal;
    private String addTime;
    private String author;
    private String destine;
    private String eBookID;
    private int flag;
    /**
     * giveNumber is an int here but a String in EBookListBean, so an unset value reads 0 here and
     * null there.
     */
    private int giveNumber;
    /**
     * initPrice and price have double setters, so a value such as 19.9 is kept unchanged; both
     * read 0.0 until set.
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
    private String productName;
    /**
     * row is stored as given, with no range check, and reads 0 when never set.
     */
    private int row;
    private String shortName;
    private boolean stopSale;

    public String getAccountFav() {
        return accountFav;
    }

    public int getAccountRat() {
        return accountRat;
    }

    public String getAccountRev() {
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

    public int getGiveNumber() {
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

    public String getProductName() {
        return productName;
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

    public void setAccountRat(int accountRat) {
        this.accountRat = accountRat;
    }

    public void setAccountRev(String accountRev) {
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

    public void setGiveNumber(int giveNumber) {
        this.giveNumber = giveNumber;
    }

    public void setInitPrice(double initPrice) {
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

    public void setPrice(double price) {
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
        // Only shortName appears in the output, for example PaperBookListBean{shortName='Intro'}.
        // A null shortName prints as shortName='null', and entries that differ only in other
        // fields produce identical text.
        return "PaperBookListBean{" +
                "shortName='" + shortName + '\'' +
                '}';
    }
}
