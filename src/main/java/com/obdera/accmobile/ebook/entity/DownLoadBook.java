/*
 * Extends DownloadFile with a book id and name, a download state, a type and an optional
 * screen-recording URL. equals and hashCode use only bookId, and compareTo orders entries by
 * bookId's numeric value. When setVideoURL gets a non-empty URL other than the text "null", it
 * switches type to CwareDao.TYPE_VIDEO. It also builds a second DownLoadBook for that URL, typed
 * TYPE_RECORD_VIDEO, and keeps it in recordVideoDownLoad. That child copies bookId and bookName at
 * that moment, so setBookId and setBookName must run before setVideoURL.
 */
package com.obdera.accmobile.ebook.entity;

import com.obdera.accmobile.jijiao.service.CwareDao;

import com.obdera.framework.util.StringUtils;
import app.download.DownloadFile;

import java.io.Serializable;

/*
* 书籍下载辅助类
 */
public class DownLoadBook extends DownloadFile implements Comparable<DownLoadBook>, Serializable {

    /**
     * Fixed at 1 so serialized copies stay readable while later field changes remain compatible.
     */
    private static final long serialVersionUID = 1L;
    private String bookId; // 书籍Id

    /** 书籍解压完成时对应的进度值. */
    public static final int PROGRESS_ON_BOOK_EXTRACT_COMPLETE = 90;

    /** 书籍下载进度分配权重 */
    public static final float PROGRESS_ON_BOOK_LOADING_FACTOR = 0.9f;

    private String bookName; // 书籍名称
    private int isDownLoad; // 是否已下载
    private String videoURL;//录屏文件地址
    /**
     * Null unless setVideoURL received a usable URL; the child it holds has its own videoURL left
     * null, so it never has a child of its own.
     */
    private DownLoadBook recordVideoDownLoad; // 次阶下载文件记录
    /**
     * Starts as a book download; only setVideoURL or setType changes it.
     */
    private String type = CwareDao.TYPE_BOOK;

    @Override
    public int compareTo(DownLoadBook other) {
        // Both ids must parse as ints, or parseInt throws NumberFormatException. "5" against "3"
        // gives 2, which sorts this entry after the other. The subtraction wraps when the
        // difference leaves int range, flipping the sign. Ids "7" and "07" compare as 0 here, yet
        // equals treats them as different.
        return Integer.parseInt(this.getBookId())
                - Integer.parseInt(other.getBookId());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes, so an instance of a subclass is never equal to a DownLoadBook.
        if (getClass() != obj.getClass())
            return false;
        DownLoadBook other = (DownLoadBook) obj;
        // Two entries whose bookId is null count as equal.
        if (bookId == null) {
            if (other.bookId != null)
                return false;
        } else if (!bookId.equals(other.bookId))
            return false;
        return true;
    }

    public String getBookId() {
        return bookId;
    }

    public DownLoadBook getRecordVideoDownLoad() {
        return recordVideoDownLoad;
    }

    public String getBookName() {
        return bookName;
    }

    public int getIsDownLoad() {
        return isDownLoad;
    }

    public String getType() {
        return type;
    }

    public String getVideoURL() {
        return videoURL;
    }

    @Override
    public int hashCode() {
        // Uses only bookId, matching equals, so entries with the same bookId hash alike.
        return StringUtils.nullToEmpty(bookId).hashCode();
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setIsDownLoad(int isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public void setRecordVideoDownLoad(DownLoadBook recordVideoDownLoad) {
        this.recordVideoDownLoad = recordVideoDownLoad;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
        // The literal text "null" counts as no URL; in that case type and recordVideoDownLoad keep
        // their previous values and are not reset.
        if (StringUtils.isNotEmpty(videoURL) && !"null".equals(videoURL)) {
            type = CwareDao.TYPE_VIDEO;
            recordVideoDownLoad = new DownLoadBook();
            // Copies the current bookId and bookName. A later setBookId or setBookName does not
            // reach the child, and a null bookName yields the name "录屏文件_null".
            recordVideoDownLoad.setBookId(bookId);
            recordVideoDownLoad.setBookName("录屏文件_" + bookName);
            recordVideoDownLoad.setDownloadUrl(videoURL);
            // Sets the child's field directly, overriding the TYPE_BOOK default it was created
            // with.
            recordVideoDownLoad.type = CwareDao.TYPE_RECORD_VIDEO;
        }
    }

    @Override
    public String toString() {
        // Nests the child's own toString, which has no further child, and then appends
        // DownloadFile's toString.
        return "DownLoadBook{" +
                "bookId='" + bookId + '\'' +
                ", bookName='" + bookName + '\'' +
                ", isDownLoad=" + isDownLoad +
                ", videoURL='" + videoURL + '\'' +
                ", type='" + type + '\'' +
                ", recordVideoDownLoad=" + recordVideoDownLoad +
                "} " + super.toString();
    }
}
