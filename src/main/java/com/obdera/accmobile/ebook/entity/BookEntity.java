package com.obdera.accmobile.ebook.entity;

import java.io.Serializable;

/**
 * A book on the shelf, with the state of its download.
 */
public class BookEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String bookId;
    private String bookName;
    private String bookPrice;
    /** Empty or "1" for a single book; other values mark a bundle. */
    private String bookType;
    /** 1 while the book is on presale and not yet published. */
    private int presaleFlag;
    private BookStatus bookStatus;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public void setBookPrice(String bookPrice) {
        this.bookPrice = bookPrice;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public int getPresaleFlag() {
        return presaleFlag;
    }

    public void setPresaleFlag(int presaleFlag) {
        this.presaleFlag = presaleFlag;
    }

    public BookStatus getBookStatus() {
        return bookStatus;
    }

    public void setBookStatus(BookStatus bookStatus) {
        this.bookStatus = bookStatus;
    }
}
