/*
 * Holds one book erratum as eleven strings: the book id, a time, an HTML URL, the text before and
 * after the correction, and id and name pairs for its chapter, section and piece. The fields are
 * public and also have getters and setters, so code may read and write them either way. No method
 * checks or converts any value.
 */
package com.obdera.accmobile.ebook.entity;

/** 书籍勘误
 * 实体类
 */
public class BookErratum {

    /**
     * Every field is public and null until assigned, so direct writes bypass the setters.
     */
    public String bookid;
    /**
     * Kept as text; nothing here parses or validates its format.
     */
    public String erratumTime;
    public String htmlUrl;
    /**
     * beforeContent and afterContent are the two sides of the correction and are set
     * independently, so one can be null while the other is not.
     */
    public String beforeContent;
    public String sectionID;
    public String sectionName;
    public String afterContent;
    public String pieceID;
    public String pieceName;
    /**
     * Nothing here checks that an id matches its paired name.
     */
    public String chapterID;
    public String chapterName;

    public String getAfterContent() {
        return afterContent;
    }

    public String getBeforeContent() {
        return beforeContent;
    }

    public String getBookid() {
        return bookid;
    }

    public String getChapterID() {
        return chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getErratumTime() {
        return erratumTime;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getPieceID() {
        return pieceID;
    }

    public String getPieceName() {
        return pieceName;
    }

    public String getSectionID() {
        return sectionID;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setAfterContent(String afterContent) {
        this.afterContent = afterContent;
    }

    public void setBeforeContent(String beforeContent) {
        this.beforeContent = beforeContent;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setErratumTime(String erratumTime) {
        this.erratumTime = erratumTime;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setPieceID(String pieceID) {
        this.pieceID = pieceID;
    }

    public void setPieceName(String pieceName) {
        this.pieceName = pieceName;
    }

    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
