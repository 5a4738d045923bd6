package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Questions the user has read, for the reading history list; code 1 means success.
 */
public class BrowseQuestion implements Serializable {

    private int code;
    private String msg;
    private List<QuestionListBean> questionList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * One question read.
     */
    public static class QuestionListBean implements Serializable {

        private String questionID;
        private String questionTitle;
        private String questionContent;
        private int questionType;
        private String answerCount;
        private List<QuestionUser> answerList;
        private String answerUserId;
        private String askUserID;
        private String createTime;
        private int isFreeBrowse;
        private int isReport;
        private int payFlag;
        private String payMoney;

        public String getAnswerCount() {
            return answerCount;
        }

        public List<QuestionUser> getAnswerList() {
            return answerList;
        }

        public String getAnswerUserId() {
            return answerUserId;
        }

        public String getAskUserID() {
            return askUserID;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsFreeBrowse() {
            return isFreeBrowse;
        }

        public int getIsReport() {
            return isReport;
        }

        public int getPayFlag() {
            return payFlag;
        }

        public String getPayMoney() {
            return payMoney;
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

        public int getQuestionType() {
            return questionType;
        }

        public void setAnswerCount(String answerCount) {
            this.answerCount = answerCount;
        }

        public void setAnswerList(List<QuestionUser> answerList) {
            this.answerList = answerList;
        }

        public void setAnswerUserId(String answerUserId) {
            this.answerUserId = answerUserId;
        }

        public void setAskUserID(String askUserID) {
            this.askUserID = askUserID;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsFreeBrowse(int isFreeBrowse) {
            this.isFreeBrowse = isFreeBrowse;
        }

        public void setIsReport(int isReport) {
            this.isReport = isReport;
        }

        public void setPayFlag(int payFlag) {
            this.payFlag = payFlag;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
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

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }
    }

}
