/*
 * Holds the full record of one question: its title, content, type and status, who asked and who
 * was asked, visibility and payment settings, counts, and edit data. Each field is a plain getter
 * and setter with no checks, so what a value means rests entirely on the code that fills and reads
 * it.
 */
package app.feedback.entity;

import java.io.Serializable;

/**
 * Description :   描述 问题详情
 * PackageName : app.feedback.entity
 */

public class QuestionDetail implements Serializable {
    /**
     * The flag fields below are Strings and are not checked against any set of values.
     */
    private String anonymousFlag;
    private String ansAcceptFlag;
    /**
     * Answer and browse counts are text rather than numbers, so callers must parse them; null or
     * non-numeric values reach the caller unchanged.
     */
    private String answerCount;
    /**
     * Both user ids, together with userID further down, are kept as separate fields with no link
     * enforced between them.
     */
    private String askUserID;
    private String askedUserID;
    /**
     * The cost here and rewardMoney below are stored as text with no format or range checks, so a
     * value such as "0.50" or "" passes through exactly as given.
     */
    private String browseCost;
    private String browseCount;
    private String checkStatus;
    private String createTime;
    private String freeBrowse;
    private String headUrl;
    private String isAnswer;
    private String modifyContent;
    /**
     * Being an int, this reads 0 when the data carries no value, whereas the String fields read
     * null.
     */
    private int modifycount;
    private String operator;
    private String outofdateFlag;
    private String payBrowseCount;
    private String payFlag;
    /**
     * Open type, question type and check status are free text, and this class assigns them no
     * fixed values.
     */
    private String qesOpenType;
    private String questionContent;
    private String questionID;
    private String questionTitle;
    private String questionType;
    private String rewardMoney;
    private String topFlag;
    private String userID;
    /**
     * Getters return the stored references directly; none of them substitutes a default for null.
     */
    private String userName;

    public String getAnonymousFlag() {
        return anonymousFlag;
    }

    public String getAnsAcceptFlag() {
        return ansAcceptFlag;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public String getAskUserID() {
        return askUserID;
    }

    public String getAskedUserID() {
        return askedUserID;
    }

    public String getBrowseCost() {
        return browseCost;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFreeBrowse() {
        return freeBrowse;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIsAnswer() {
        return isAnswer;
    }

    public String getModifyContent() {
        return modifyContent;
    }

    public int getModifycount() {
        return modifycount;
    }

    public String getOperator() {
        return operator;
    }

    public String getOutofdateFlag() {
        return outofdateFlag;
    }

    public String getPayBrowseCount() {
        return payBrowseCount;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public String getQesOpenType() {
        return qesOpenType;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setAnonymousFlag(String anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public void setAnsAcceptFlag(String ansAcceptFlag) {
        this.ansAcceptFlag = ansAcceptFlag;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public void setAskUserID(String askUserID) {
        this.askUserID = askUserID;
    }

    public void setAskedUserID(String askedUserID) {
        this.askedUserID = askedUserID;
    }

    public void setBrowseCost(String browseCost) {
        this.browseCost = browseCost;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFreeBrowse(String freeBrowse) {
        this.freeBrowse = freeBrowse;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIsAnswer(String isAnswer) {
        this.isAnswer = isAnswer;
    }

    public void setModifyContent(String modifyContent) {
        this.modifyContent = modifyContent;
    }

    public void setModifycount(int modifycount) {
        this.modifycount = modifycount;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOutofdateFlag(String outofdateFlag) {
        this.outofdateFlag = outofdateFlag;
    }

    public void setPayBrowseCount(String payBrowseCount) {
        this.payBrowseCount = payBrowseCount;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public void setQesOpenType(String qesOpenType) {
        this.qesOpenType = qesOpenType;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
