/*
 * Serializable response for one scanned code: the book name and code ID, lists of papers, points
 * and questions, paging numbers and a scan count. Each list stays null until its setter runs. The
 * getters return the stored lists themselves, so a caller that modifies one changes this result.
 */
package com.obdera.accmobile.scan.entity;

import java.io.Serializable;
import java.util.List;

public class ScanResult implements Serializable {
    private static final long serialVersionUID = 1156132233L;
    private String bookName;
    private String codeID;
    /**
     * `page` and `pageCount` are stored as given; nothing checks that `page` lies within
     * `pageCount`.
     */
    private int page;
    private int pageCount;
    private List<ScanPaper> paperList;
    private List<ScanPoint> pointList;
    private List<ScanQuestion> questionList;
    /**
     * Stored as received, independent of the sizes of the three lists.
     */
    private int scanningCount;

    public String getBookName() {
        return this.bookName;
    }

    public String getCodeID() {
        return this.codeID;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public List<ScanPaper> getPaperList() {
        return this.paperList;
    }

    public List<ScanPoint> getPointList() {
        return this.pointList;
    }

    public List<ScanQuestion> getQuestionList() {
        return this.questionList;
    }

    public int getScanningCount() {
        return this.scanningCount;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCodeID(String codeID) {
        this.codeID = codeID;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPaperList(List<ScanPaper> paperList) {
        this.paperList = paperList;
    }

    public void setPointList(List<ScanPoint> pointList) {
        this.pointList = pointList;
    }

    public void setQuestionList(List<ScanQuestion> questionList) {
        this.questionList = questionList;
    }

    public void setScanningCount(int scanningCount) {
        this.scanningCount = scanningCount;
    }
}
