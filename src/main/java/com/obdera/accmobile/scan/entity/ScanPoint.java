/*
 * Serializable knowledge point from a scan result, with plain accessors. Its point, chapter and
 * board IDs are strings, while the course ID, the level, the year and the counts of linked
 * courses, ebooks and FAQs are ints.
 */
package com.obdera.accmobile.scan.entity;

import java.io.Serializable;

public class ScanPoint implements Serializable {
    private static final long serialVersionUID = 165156214L;

    private String analysis;
    /**
     * A String here, though `ScanPaper` and `ScanQuestion` store `boardID` as an int, so comparing
     * them needs a conversion.
     */
    private String boardID;
    private String chapterID;
    /**
     * `courseCnt`, `ebookCnt` and `faqCnt` are stored as given and are not derived from any list
     * in this class. They read 0 until set.
     */
    private int courseCnt;
    /**
     * Unlike the other IDs in this class, `courseId` is an int.
     */
    private int courseId;
    private String courseName;
    private String createTime;
    private int ebookCnt;
    private int faqCnt;
    private String pointDescribe;
    /**
     * A String here, while `ScanCware.pointID` is an int. For example, matching point "105" to a
     * video needs `Integer.parseInt` or `String.valueOf` on one side.
     */
    private String pointID;
    /**
     * `pointLevel` and `pointYear` are plain ints with no range check; unset they read 0.
     */
    private int pointLevel;
    private String pointName;
    private int pointYear;

    public String getAnalysis() {
        return this.analysis;
    }

    public String getBoardID() {
        return this.boardID;
    }

    public String getChapterID() {
        return this.chapterID;
    }

    public int getCourseCnt() {
        return this.courseCnt;
    }

    public int getCourseId() {
        return this.courseId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public int getEbookCnt() {
        return this.ebookCnt;
    }

    public int getFaqCnt() {
        return this.faqCnt;
    }

    public String getPointDescribe() {
        return this.pointDescribe;
    }

    public String getPointID() {
        return this.pointID;
    }

    public int getPointLevel() {
        return this.pointLevel;
    }

    public String getPointName() {
        return this.pointName;
    }

    public int getPointYear() {
        return this.pointYear;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public void setCourseCnt(int courseCnt) {
        this.courseCnt = courseCnt;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEbookCnt(int ebookCnt) {
        this.ebookCnt = ebookCnt;
    }

    public void setFaqCnt(int faqCnt) {
        this.faqCnt = faqCnt;
    }

    public void setPointDescribe(String pointDescribe) {
        this.pointDescribe = pointDescribe;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public void setPointLevel(int pointLevel) {
        this.pointLevel = pointLevel;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointYear(int pointYear) {
        this.pointYear = pointYear;
    }
}
