/*
 * Describes one bookmark. Private fields set through the seven-argument constructor or setters
 * hold the book id, section index, position text, content, date, uid and progress. Public fields
 * with no accessors hold the id, offset and label details plus two status ints. execFlag starts at
 * EXECFLAG_INSERT and isSyncs at NO_SYNCS.
 */
package com.obdera.accmobile.ebook.entity;

/**
 * 书签
 */
public class Bookmark {
    /**
     * Only the seven-argument constructor or the setters fill these; the no-argument constructor
     * leaves them null or 0.
     */
    private String bookId;
    private int sectionIndex;
    private String pidAndOffset;
    private String content;
    private String date;
    private String uid;
    private String progressStr;

    /**
     * These public fields are reached only by direct access and stay null or 0 until assigned.
     */
    public String pid;
    public String section_id;
    public String chapter_id;
    public String piece_id;
    public String actionId;
    /**
     * Both offsets default to 0, and nothing checks that startOffSet is not past endOffSet.
     */
    public int startOffSet;
    public int endOffSet;
    public String markId;
    public String startLabel;
    public String endLabel;
    /**
     * The flag constants are static but not final, so they are shared, changeable values. execFlag
     * copies whatever EXECFLAG_INSERT holds when each Bookmark is created.
     */
    public static int EXECFLAG_INSERT = 1;
    public static int EXECFLAG_UPDATE = 2;
    public static int EXECFLAG_DELETE = 3;
    /**
     * Starts as insert (1) and is meant to take 2 for update or 3 for delete; nothing here
     * enforces that range.
     */
    public int execFlag = EXECFLAG_INSERT;
    public static int NO_SYNCS = 0;
    public static int YES_SYNCS = 1;
    /**
     * Starts at NO_SYNCS (0); YES_SYNCS is 1.
     */
    public int isSyncs = NO_SYNCS;

    public String ebookInnerId;
//without data just new instance

    public Bookmark() {

    }


    /**
     * 每个带 数据 的书签
     *
     * @param bookId
     * @param sectionIndex
     * @param pidAndOffset
     * @param content
     * @param date
     * @param uid
     * @param progressStr
     */
    public Bookmark(String bookId, int sectionIndex, String pidAndOffset, String content, String date, String uid, String progressStr) {
        // Sets only the private fields; the public ones keep their defaults, so execFlag is 1 and
        // isSyncs is 0.
        this.bookId = bookId;
        this.sectionIndex = sectionIndex;
        this.pidAndOffset = pidAndOffset;
        this.content = content;
        this.date = date;
        this.uid = uid;
        this.progressStr = progressStr;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public String getPidAndOffset() {
        return pidAndOffset;
    }

    public void setPidAndOffset(String pidAndOffset) {
        this.pidAndOffset = pidAndOffset;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProgressStr() {
        return progressStr;
    }

    public void setProgressStr(String progressStr) {
        this.progressStr = progressStr;
    }
}
