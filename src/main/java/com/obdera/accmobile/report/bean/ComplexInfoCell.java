/*
 * Carries the summary card of the report: score, chapter-test image and prompt, teacher name and
 * handout prompt, plus an error flag from ErrorWarnable. Fields are public and start with non-null
 * defaults, and the getters turn a null field back into a default, so code reading through getters
 * never sees a null string.
 */
package com.obdera.accmobile.report.bean;

import java.io.Serializable;

public class ComplexInfoCell implements Serializable, ErrorWarnable {
    /**
     * Key string naming this cell; what uses it lies outside this class.
     */
    public static final String KEY = "AllReportInfo";
    private static final long serialVersionUID = -5968404998638183009L;
    /** 分数 */
    public String score = "0";
    /** 进入章节测试图片 */
    public String imgurl = "";
    /** 进入章节测试提示语 */
    public String prompt = "";
    /** 老师名字 */
    public String teacherName = "网校老师";
    /** 讲义提醒语 */
    public String lecturePrompt = "";
    private boolean isError = false;

    public ComplexInfoCell() {

    }

    /**
     * Stores each argument as given, nulls included; the getters then supply the fallbacks.
     */
    public ComplexInfoCell(String score, String imgurl, String prompt,
            String teacherName, String lecturePrompt) {
        this.score = score;
        this.imgurl = imgurl;
        this.prompt = prompt;
        this.teacherName = teacherName;
        this.lecturePrompt = lecturePrompt;
    }

    public String getImgurl() {
        return imgurl == null ? "" : imgurl;
    }

    public String getLecturePrompt() {
        return lecturePrompt == null ? "" : lecturePrompt;
    }

    public String getPrompt() {
        return prompt == null ? "" : prompt;
    }

    /**
     * A null score reads as "0", matching the field's initial value.
     */
    public String getScore() {
        return score == null ? "0" : score;
    }

    /**
     * A null name reads as "老师", not the field's initial "网校老师", so the two defaults differ.
     */
    public String getTeacherName() {
        return teacherName == null ? "老师" : teacherName;
    }

    @Override
    public boolean isError() {
        return isError;
    }

    @Override
    public void setError(boolean isError) {
        this.isError = isError;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setLecturePrompt(String lecturePrompt) {
        this.lecturePrompt = lecturePrompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

}
