/*
 * Stores one entry as three strings: questionID, parentID and isFav. isFav is text rather than a
 * boolean, so callers test its string value, and setters accept null or empty input without
 * checks.
 */
package com.obdera.accmobile.newexam.entity;

public class GetFavQuestionBean {

    private String questionID;
    private String parentID;
    private String isFav;

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }
}
