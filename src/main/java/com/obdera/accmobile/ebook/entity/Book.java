package com.obdera.accmobile.ebook.entity;

/**
 * 电子书: a book of the shelf and the mall, with its purchase state; id, name, download state and
 * kind come from DownLoadBook, so the download centre hands a book's file to the book downloader.
 */
public class Book extends DownLoadBook {

    private String bookMajorId;
    private String bookTopicId;
    private String bookMajorName;
    private String bookUrl;
    private String bookAuthor;
    private String bookIntroAuthor;
    private String bookPublisher;
    private String bookPublishDate;
    private String bookPage;
    private String bookContent;
    private String bookInitPrice;
    private String bookPrice;
    private String bookRecommend;
    private int bookCanUseCard;
    private String destine;
    private int bookOos;
    private String bookIsbn;
    private String goodRepPer;
    private String goodRepValue;
    private int isBuy;
    private String closeTime;
    private String isShow;
    private String listNum;

    public String getBookMajorId() {
        return bookMajorId;
    }

    public void setBookMajorId(String bookMajorId) {
        this.bookMajorId = bookMajorId;
    }

    public String getBookTopicId() {
        return bookTopicId;
    }

    public void setBookTopicId(String bookTopicId) {
        this.bookTopicId = bookTopicId;
    }

    public String getBookMajorName() {
        return bookMajorName;
    }

    public void setBookMajorName(String bookMajorName) {
        this.bookMajorName = bookMajorName;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookIntroAuthor() {
        return bookIntroAuthor;
    }

    public void setBookIntroAuthor(String bookIntroAuthor) {
        this.bookIntroAuthor = bookIntroAuthor;
    }

    public String getBookPublisher() {
        return bookPublisher;
    }

    public void setBookPublisher(String bookPublisher) {
        this.bookPublisher = bookPublisher;
    }

    public String getBookPublishDate() {
        return bookPublishDate;
    }

    public void setBookPublishDate(String bookPublishDate) {
        this.bookPublishDate = bookPublishDate;
    }

    public String getBookPage() {
        return bookPage;
    }

    public void setBookPage(String bookPage) {
        this.bookPage = bookPage;
    }

    public String getBookContent() {
        return bookContent;
    }

    public void setBookContent(String bookContent) {
        this.bookContent = bookContent;
    }

    public String getBookInitPrice() {
        return bookInitPrice;
    }

    public void setBookInitPrice(String bookInitPrice) {
        this.bookInitPrice = bookInitPrice;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
    }

    public String getBookRecommend() {
        return bookRecommend;
    }

    public void setBookRecommend(String bookRecommend) {
        this.bookRecommend = bookRecommend;
    }

    public int getBookCanUseCard() {
        return bookCanUseCard;
    }

    public void setBookCanUseCard(int bookCanUseCard) {
        this.bookCanUseCard = bookCanUseCard;
    }

    public String getDestine() {
        return destine;
    }

    public void setDestine(String destine) {
        this.destine = destine;
    }

    public int getBookOos() {
        return bookOos;
    }

    public void setBookOos(int bookOos) {
        this.bookOos = bookOos;
    }

    public String getBookIsbn() {
        return bookIsbn;
    }

    public void setBookIsbn(String bookIsbn) {
        this.bookIsbn = bookIsbn;
    }

    public String getGoodRepPer() {
        return goodRepPer;
    }

    public void setGoodRepPer(String goodRepPer) {
        this.goodRepPer = goodRepPer;
    }

    public String getGoodRepValue() {
        return goodRepValue;
    }

    public void setGoodRepValue(String goodRepValue) {
        this.goodRepValue = goodRepValue;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getListNum() {
        return listNum;
    }

    public void setListNum(String listNum) {
        this.listNum = listNum;
    }

}
