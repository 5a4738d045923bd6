/*
 * Plain mutable holder for the response AnsweredListActivity expects when its type is 2: an int
 * code, a message and QuestionListBean entries. That activity reads the first such object from a
 * response, accepts only code 1 and passes the entries to its adapter; it also finds an entry by
 * getQuestionID and sets hasAnswer to 1 when a refresh event with tag 3 arrives. Getters return
 * the stored references, so edits through them reach this object.
 */
package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 *  Describe:他回答的问题
 */

public class OtherAnswerQuestion implements Serializable {

    private int code;
    private String msg;
    /**
     * Null unless set; AnsweredListActivity treats null and empty alike, showing the empty state
     * on a refresh.
     */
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
     * Per-question entry; compared with the asked-question entry it adds an asker id, answer and
     * pay state, a free-browse flag and a price.
     */
    public static class QuestionListBean {

        private int ansAcceptFlag;
        private String answerCount;
        private List<QuestionUser> answerList;
        /**
         * Kept as text, like questionID; no numeric conversion happens here.
         */
        private String askUserID;
        private String createTime;
        /**
         * Set to 1 by AnsweredListActivity.refreshItemState when a matching refresh event has tag
         * 3; any other value comes from whatever fills the object.
         */
        private int hasAnswer;
        private int isFreeBrowse;
        private int isReport;
        private int payFlag;
        /**
         * Amount stored as text exactly as received, so formatting or arithmetic is the caller's
         * job.
         */
        private String payMoney;
        private String questionContent;
        /**
         * String id that AnsweredListActivity compares with equals against the event's question
         * id, so any difference in text, even extra spaces, means no match.
         */
        private String questionID;
        private String questionTitle;
        private int questionType;

        public int getAnsAcceptFlag() {
            return ansAcceptFlag;
        }

        public String getAnswerCount() {
            return answerCount;
        }

        public List<QuestionUser> getAnswerList() {
            return answerList;
        }

        public String getAskUserID() {
            return askUserID;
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

        public void setAskUserID(String askUserID) {
            this.askUserID = askUserID;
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
