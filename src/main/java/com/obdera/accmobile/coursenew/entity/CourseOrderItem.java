package com.obdera.accmobile.coursenew.entity;

import java.io.Serializable;

/**
 * 订单中的一门课程：科目 ID，以及是否带题库（"1" 为有）。
 */
public class CourseOrderItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String eduSubjectID;
    private String haveQuestionBank;

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public String getHaveQuestionBank() {
        return haveQuestionBank;
    }

    public void setHaveQuestionBank(String haveQuestionBank) {
        this.haveQuestionBank = haveQuestionBank;
    }
}
