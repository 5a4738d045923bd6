/*
 * Holds a bizCode, bizID, eduSubjectID, name and a list of question IDs, each read and written
 * through a plain getter and setter with no checks. All fields start as null. The class does not
 * implement Serializable, so Java serialization of it, or of a Serializable object holding it,
 * fails with NotSerializableException.
 */
package com.obdera.accmobile.newexam.entity;

import java.util.List;

public class PointkeepDoBean {
    private String bizCode;
    private String bizID;
    private String eduSubjectID;
    private String name;
    private List<String> questionIDs;

    public String getBizCode() {
        return bizCode;
    }

    public String getBizID() {
        return bizID;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public String getName() {
        return name;
    }

    public List<String> getQuestionIDs() {
        return questionIDs;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionIDs(List<String> questionIDs) {
        this.questionIDs = questionIDs;
    }
}
