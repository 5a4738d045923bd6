/*
 * Holds three String values, an answer time, a class type and a code, with plain getters and
 * setters. Nothing is parsed or checked, so null and empty values pass straight through.
 */
package com.obdera.accmobile.faq.entity;

import java.io.Serializable;

/**
 * 答案解决时间
 */
public class FaqAnswerTime implements Serializable {

    private String answerTime;
    private String classType;
    private String code;

    public String getAnswerTime() {
        return answerTime;
    }

    public String getClassType() {
        return classType;
    }

    public String getCode() {
        return code;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
