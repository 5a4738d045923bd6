/*
 * Groups a list of QuestionBean items under one typeName string; both are stored and returned as
 * given, and the list is null until set.
 */
package com.obdera.accmobile.jijiao.exam.entity;

import java.util.List;

public class AnswercardBean {
    private List<QuestionBean> questions;
    private String typeName;

    public List<QuestionBean> getQuestions() {
        return this.questions;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setQuestions(List<QuestionBean> questions) {
        this.questions = questions;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
