package com.telnofen.questionlibray.phone.entity;

import com.telnofen.questionlibray.mine.model.entity.gsonbean.QuestionUser;

import java.io.Serializable;
import java.util.List;

/**
 * Question list response of the Q&A home: code 1 means success, questionList holds the questions.
 */
public class QuestionBean implements Serializable {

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
     * One question row with its answer state, payment state and answerers.
     */
    public static class QuestionListBean implements Serializable {

        private int questionID;
        private String questionTitle;
        private String questionContent;
        /**
         * 1 free, 2 paid, 3 reward, as the list adapters branch on it.
         */
        private int questionType;
        private int ansAcceptFlag;
        private String ansAcceptTime;
        private int answerCount;
        private List<QuestionUser> answerList;
        private String answerUserId;
        private String askUserID;
        private int browseCount;
        private String createTime;
        /**
         * 1 when the paid answer can be read free for a limited time.
         */
        private int freeBrowse;
        /**
         * 1 when the current user has bought the answer.
         */
        private int payFlag;
        private String payMoney;

        public int getAnsAcceptFlag() {
            return ansAcceptFlag;
        }

        public String getAnsAcceptTime() {
            return ansAcceptTime;
        }

        public int getAnswerCount() {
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

        public int getBrowseCount() {
            return browseCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getFreeBrowse() {
            return freeBrowse;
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

        public int getQuestionID() {
            return questionID;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setAnsAcceptFlag(int ansAcceptFlag) {
            this.ansAcceptFlag = ansAcceptFlag;
        }

        public void setAnsAcceptTime(String ansAcceptTime) {
            this.ansAcceptTime = ansAcceptTime;
        }

        public void setAnswerCount(int answerCount) {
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

        public void setBrowseCount(int browseCount) {
            this.browseCount = browseCount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFreeBrowse(int freeBrowse) {
            this.freeBrowse = freeBrowse;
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

        public void setQuestionID(int questionID) {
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
