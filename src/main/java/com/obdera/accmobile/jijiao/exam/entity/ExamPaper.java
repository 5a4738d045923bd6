/*
 * Holds one exam paper's fields, among them examID, title, ExamMaxNum, UserExamNum, examTotalTime,
 * examType, isCanExam and isContinue, all as strings behind plain accessors, plus three public
 * string constants.
 */
package com.obdera.accmobile.jijiao.exam.entity;

import java.io.Serializable;

public class ExamPaper implements Serializable {
    /**
     * A public string constant "1"; this class never compares any field against it.
     */
    public static final String CONTINUE_LAST = "1";
    /**
     * OFFICAL and VIRTUAL are Chinese label strings; nothing in this class assigns them to
     * examType or checks examType against them.
     */
    public static final String OFFICAL = "正式考试";
    public static final String VIRTUAL = "模拟考试";
    /**
     * ExamMaxNum and UserExamNum are stored as strings, so any count comparison needs
     * Integer.parseInt first, which throws NumberFormatException on text that is not an integer.
     */
    private String ExamMaxNum;
    private String UserExamNum;
    private String examID;
    private String examShuoming;
    /**
     * examTotalTime is a string too; this class fixes no unit or format for it.
     */
    private String examTotalTime;
    private String examType;
    private String isCanExam;
    private String isContinue;
    private String moreInfo;
    private String title;

    public String getExamID() {
        return this.examID;
    }

    public String getExamMaxNum() {
        return this.ExamMaxNum;
    }

    public String getExamShuoming() {
        return this.examShuoming;
    }

    public String getExamTotalTime() {
        return this.examTotalTime;
    }

    public String getExamType() {
        return this.examType;
    }

    public String getIsCanExam() {
        return this.isCanExam;
    }

    public String getIsContinue() {
        return this.isContinue;
    }

    public String getMoreInfo() {
        return this.moreInfo;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUserExamNum() {
        return this.UserExamNum;
    }

    public void setExamID(String examID) {
        this.examID = examID;
    }

    public void setExamMaxNum(String examMaxNum) {
        this.ExamMaxNum = examMaxNum;
    }

    public void setExamShuoming(String examShuoming) {
        this.examShuoming = examShuoming;
    }

    public void setExamTotalTime(String examTotalTime) {
        this.examTotalTime = examTotalTime;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setIsCanExam(String isCanExam) {
        this.isCanExam = isCanExam;
    }

    public void setIsContinue(String isContinue) {
        this.isContinue = isContinue;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserExamNum(String userExamNum) {
        this.UserExamNum = userExamNum;
    }
}
