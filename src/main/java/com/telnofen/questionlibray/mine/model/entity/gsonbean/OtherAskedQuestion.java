package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Questions another user asked, for the "TA提问过的" list; code 1 means success.
 */
public class OtherAskedQuestion implements Serializable {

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
     * One question the user asked.
     */
    public static class QuestionListBean implements Serializable {

        private String questionID;
        private String questionTitle;
        private String questionContent;
        private int questionType;
        private int ansAcceptFlag;
        private String answerCount;
        private List<QuestionUser> answerList;
        private String answerUserId;
        private String createTime;
        /**
         * 1 once an answer was given; set locally when a refresh event names this question.
         */
        private int hasAnswer;
        private int isFreeBrowse;
        /**
         * 1 or 2 when the question was reported.
         */
        private int isReport;
        private int payFlag;
        private String payMoney;

        public int getAnsAcceptFlag() {
            return ansAcceptFlag;
        }

        public String getAnswerCount() {
            return answerCount;
        }

        public List<QuestionUser> getAnswerList() {
            return answerList;
        }

        public String getAnswerUserId() {
            return answerUserId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getHasAnswer() {
            return hasAnswer;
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

        public void setAnsAcceptFlag(int ansAcceptFlag) {
            this.ansAcceptFlag = ansAcceptFlag;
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHasAnswer(int hasAnswer) {
            this.hasAnswer = hasAnswer;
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
