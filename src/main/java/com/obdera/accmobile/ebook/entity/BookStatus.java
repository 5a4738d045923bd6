package com.obdera.accmobile.ebook.entity;

import java.io.Serializable;

/**
 * The download state of one e-book file: where it comes from, where it goes, how far it got. A
 * book sold with a recording has the recording as its companion.
 */
public class BookStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    /** A single file with no companion. */
    public static final String TYPE_DEFAULT = "0";
    /** The book half of a book with a recording. */
    public static final String TYPE_BOOK = "1";
    /** The recording half of a book with a recording. */
    public static final String TYPE_RECORD = "2";

    private String bookId;
    private String fileId;
    private String title;
    private String downloadUrl;
    private String savePath;
    private String type;
    /** 0 not downloaded, 1 done, 2 downloading, 4 paused. */
    private int status;
    private int size;
    private int downloadSize;
    private BookStatus companion;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /** Same as {@link #getDownloadUrl()}. */
    public String getUrl() {
        return downloadUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The size of the file in bytes; 0 while unknown. */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** Same as {@link #getSize()}. */
    public int getTotalSize() {
        return size;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    /** Same as {@link #getDownloadSize()}. */
    public int getDownloadedSize() {
        return downloadSize;
    }

    public BookStatus getCompanion() {
        return companion;
    }

    public void setCompanion(BookStatus companion) {
        this.companion = companion;
    }

    @Override
    public String toString() {
        return "BookStatus{bookId=" + bookId + ", type=" + type + ", status=" + status + ", size=" + size
                + ", downloadSize=" + downloadSize + ", url=" + downloadUrl + "}";
    }
}
