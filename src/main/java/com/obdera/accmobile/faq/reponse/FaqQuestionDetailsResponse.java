/*
 * Holds the details of one question as ten String fields: board, category, FAQ, major, question
 * and topic IDs, plus a board name, a question flag, a source and a title. Every ID is kept as
 * text rather than a number, so callers that need numbers must parse them and handle null or
 * non-numeric values themselves.
 */
package com.obdera.accmobile.faq.reponse;

public class FaqQuestionDetailsResponse {

    /**
     * All fields start as null and stay so until their setters run; for example,
     * Integer.parseInt(getBoardID()) on a fresh instance throws NumberFormatException.
     */
    private String boardID;
    private String boardName;
    private String categoryID;
    private String faqID;
    private String majorID;
    /**
     * Also text, so comparisons must use equals rather than ==.
     */
    private String questionFlag;
    private String questionID;
    private String source;
    private String title;
    private String topicID;

    public String getBoardID() {
        return boardID;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getFaqID() {
        return faqID;
    }

    public String getMajorID() {
        return majorID;
    }

    public String getQuestionFlag() {
        return questionFlag;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public void setFaqID(String faqID) {
        this.faqID = faqID;
    }

    public void setMajorID(String majorID) {
        this.majorID = majorID;
    }

    public void setQuestionFlag(String questionFlag) {
        this.questionFlag = questionFlag;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }
}
