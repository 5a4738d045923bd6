/*
 * Holds one answer as returned for a question: its ids, text, edit data, author name and avatar,
 * and up and down counts and flags. Every field is a plain getter and setter, so no value is
 * checked, converted or defaulted beyond Java's own defaults.
 */
package app.feedback.entity;

import java.io.Serializable;

/**
 * Description :   描述 答案项的bean
 * PackageName : app.feedback.entity
 */

public class AnswerItem implements Serializable{

    /**
     * Flags are kept as text, and this class accepts any string, including null.
     */
    private String acceptFlag;
    private String answerContent;
    private String answerID;
    private String createTime;
    /**
     * Both counts are Strings, so a caller doing arithmetic must parse them and handle null or
     * non-numeric text.
     */
    private String downCount;
    private String downFlag;
    private String headUrl;
    private String modifyContent;
    /**
     * The only primitive field, so it reads 0 when never set, while every other field reads null.
     */
    private int modifycount;
    private String questionID;
    private String upCount;
    private String upFlag;
    private String userID;
    private String userName;

    public String getAcceptFlag() {
        return acceptFlag;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerID() {
        return answerID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDownCount() {
        return downCount;
    }

    public String getDownFlag() {
        return downFlag;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public int getModifycount() {
        return modifycount;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getUpCount() {
        return upCount;
    }

    public String getUpFlag() {
        return upFlag;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setAcceptFlag(String acceptFlag) {
        this.acceptFlag = acceptFlag;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public void setAnswerID(String answerID) {
        this.answerID = answerID;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownCount(String downCount) {
        this.downCount = downCount;
    }

    public void setDownFlag(String downFlag) {
        this.downFlag = downFlag;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setModifyContent(String modifyContent) {
        this.modifyContent = modifyContent;
    }

    public void setModifycount(int modifycount) {
        this.modifycount = modifycount;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public void setUpFlag(String upFlag) {
        this.upFlag = upFlag;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
