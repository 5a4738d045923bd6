/*
 * Holds the data for one book's details: two status ints, two URLs, a review count, one
 * OtherProductMapBean, and lists of product rows, reviews, Cware items and liked books. Each of
 * the five classes is a mutable bean with a getter and setter for every field and no other logic.
 * Each one implements Serializable, so the whole tree can be written out as one object.
 */
package com.obdera.accmobile.ebook.entity;

import com.obdera.accmobile.coursenew.entity.Cware;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested beans, so the runtime computes one from
 * each class's shape. Adding, removing or retyping a field therefore makes copies serialized
 * before the change unreadable. For writeObject to succeed, every non-null object reached from
 * here must also be Serializable, including the Cware elements and the List implementations.
 */
public class BookDetailsBean implements Serializable {

    /**
     * code and flag are ints that default to 0 until set, so a value that was never set cannot be
     * told apart from a real 0.
     */
    private int code;
    private int flag;
    /**
     * Both URLs stay null until their setters are called; nothing here checks their format.
     */
    private String shippingUrl;
    private String returnedUrl;
    /**
     * Stored apart from reviewList, and nothing here keeps it equal to reviewList.size().
     */
    private int reviewCnt;
    /**
     * Null until set, so callers must check it before reading price fields from it.
     */
    private OtherProductMapBean otherProductMap;
    /**
     * Each list setter stores the caller's reference and each getter returns it without copying,
     * so changes made through any holder are seen by all of them. Every list is null until set.
     */
    private List<ProductListBean> productList;
    private List<ReviewListBean> reviewList;
    /**
     * Elements come from the course package's Cware type rather than a nested bean of this class.
     */
    private List<Cware> cwList;
    private List<LikeBookListBean> likeBookList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getShippingUrl() {
        return shippingUrl;
    }

    public void setShippingUrl(String shippingUrl) {
        this.shippingUrl = shippingUrl;
    }

    public String getReturnedUrl() {
        return returnedUrl;
    }

    public void setReturnedUrl(String returnedUrl) {
        this.returnedUrl = returnedUrl;
    }

    public int getReviewCnt() {
        return reviewCnt;
    }

    public void setReviewCnt(int reviewCnt) {
        this.reviewCnt = reviewCnt;
    }

    public OtherProductMapBean getOtherProductMap() {
        return otherProductMap;
    }

    public void setOtherProductMap(OtherProductMapBean otherProductMap) {
        this.otherProductMap = otherProductMap;
    }

    /**
     * Returns the stored list itself, not a copy; it may be null.
     */
    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public List<ReviewListBean> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<ReviewListBean> reviewList) {
        this.reviewList = reviewList;
    }

    public List<Cware> getCwList() {
        return cwList;
    }

    public void setCwList(List<Cware> cwList) {
        this.cwList = cwList;
    }

    public List<LikeBookListBean> getLikeBookList() {
        return likeBookList;
    }

    public void setLikeBookList(List<LikeBookListBean> likeBookList) {
        this.likeBookList = likeBookList;
    }

    /**
     * Carries the same price and id fields as a product row, but as a single object rather than a
     * list.
     */
    public static class OtherProductMapBean implements Serializable {

        /**
         * initPrice is an int while price is a double, so mixing them promotes to double. For
         * example, initPrice 30 minus price 29.5 gives 0.5.
         */
        private int initPrice;
        /**
         * An int rather than a boolean, so its accessor is getIsEbook and callers compare numbers;
         * this class does not define which values it takes.
         */
        private int isEbook;
        private double price;
        private int productID;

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
    }

    /**
     * One element of productList.
     */
    public static class ProductListBean implements Serializable {

        private String accountDeg;
        private int accountRat;
        private String actName;
        private String author;
        /**
         * The boolean fields use is-prefixed getters (isCanUseCard, isOos), so their bean property
         * names are canUseCard and oos.
         */
        private boolean canUseCard;
        private String content;
        private int courseEduID;
        private int destine;
        private int eduSubjectID;
        private int initPrice;
        private int isEbook;
        /**
         * listNum, orderNum, rowNum and saleCnt are plain ints; nothing here sorts by them, so
         * list order is whatever the setter was given.
         */
        private int listNum;
        private boolean oos;
        private int orderNum;
        private String picPath;
        private double price;
        private String printName;
        private int productID;
        private String productName;
        private String recomMsg;
        private int recommend;
        private int rowNum;
        private int saleCnt;
        private String shortName;

        public String getAccountDeg() {
            return accountDeg;
        }

        public void setAccountDeg(String accountDeg) {
            this.accountDeg = accountDeg;
        }

        public int getAccountRat() {
            return accountRat;
        }

        public void setAccountRat(int accountRat) {
            this.accountRat = accountRat;
        }

        public String getActName() {
            return actName;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public boolean isCanUseCard() {
            return canUseCard;
        }

        public void setCanUseCard(boolean canUseCard) {
            this.canUseCard = canUseCard;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCourseEduID() {
            return courseEduID;
        }

        public void setCourseEduID(int courseEduID) {
            this.courseEduID = courseEduID;
        }

        public int getDestine() {
            return destine;
        }

        public void setDestine(int destine) {
            this.destine = destine;
        }

        public int getEduSubjectID() {
            return eduSubjectID;
        }

        public void setEduSubjectID(int eduSubjectID) {
            this.eduSubjectID = eduSubjectID;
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

        public String getPrintName() {
            return printName;
        }

        public void setPrintName(String printName) {
            this.printName = printName;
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

        public String getRecomMsg() {
            return recomMsg;
        }

        public void setRecomMsg(String recomMsg) {
            this.recomMsg = recomMsg;
        }

        public int getRecommend() {
            return recommend;
        }

        public void setRecommend(int recommend) {
            this.recommend = recommend;
        }

        public int getRowNum() {
            return rowNum;
        }

        public void setRowNum(int rowNum) {
            this.rowNum = rowNum;
        }

        public int getSaleCnt() {
            return saleCnt;
        }

        public void setSaleCnt(int saleCnt) {
            this.saleCnt = saleCnt;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }

    /**
     * One element of reviewList.
     */
    public static class ReviewListBean implements Serializable {

        private String context;
        /**
         * Lower-case "id" here, unlike productID, so the accessors are getMemberid and
         * setMemberid.
         */
        private String memberid;
        private int productID;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public int getProductID() {
            return productID;
        }

        public void setProductID(int productID) {
            this.productID = productID;
        }

        /**
         * Declared after the methods; where a field is declared does not change how it is
         * accessed.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Repeats most ProductListBean fields and adds reviewCnt and selectState. It leaves out
     * actName, eduSubjectID, oos, printName, recomMsg, recommend and rowNum.
     */
    public static class LikeBookListBean implements Serializable {

        private String accountDeg;
        private int accountRat;
        private String author;
        private boolean canUseCard;
        private String content;
        /**
         * The field starts with an upper-case C, unlike courseEduID in ProductListBean. The getter
         * and setter still give the bean property courseEduID, but tools that read field names
         * directly see CourseEduID.
         */
        private int CourseEduID;
        private int destine;
        private int initPrice;
        private int isEbook;
        private int listNum;
        private int orderNum;
        private String picPath;
        private double price;
        private int productID;
        private String productName;
        private int reviewCnt;
        private int saleCnt;
        private String shortName;
        /**
         * False until set and freely changed through setSelectState; nothing else in this class
         * reads it.
         */
        private boolean selectState;

        public boolean isSelectState() {
            return selectState;
        }

        public void setSelectState(boolean selectState) {
            this.selectState = selectState;
        }

        public String getAccountDeg() {
            return accountDeg;
        }

        public void setAccountDeg(String accountDeg) {
            this.accountDeg = accountDeg;
        }

        public int getAccountRat() {
            return accountRat;
        }

        public void setAccountRat(int accountRat) {
            this.accountRat = accountRat;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public boolean isCanUseCard() {
            return canUseCard;
        }

        public void setCanUseCard(boolean canUseCard) {
            this.canUseCard = canUseCard;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCourseEduID() {
            return CourseEduID;
        }

        /**
         * Needs no this. prefix, because the lower-case parameter does not shadow the upper-case
         * field.
         */
        public void setCourseEduID(int courseEduID) {
            CourseEduID = courseEduID;
        }

        public int getDestine() {
            return destine;
        }

        public void setDestine(int destine) {
            this.destine = destine;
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

        public int getReviewCnt() {
            return reviewCnt;
        }

        public void setReviewCnt(int reviewCnt) {
            this.reviewCnt = reviewCnt;
        }

        public int getSaleCnt() {
            return saleCnt;
        }

        public void setSaleCnt(int saleCnt) {
            this.saleCnt = saleCnt;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }
}
