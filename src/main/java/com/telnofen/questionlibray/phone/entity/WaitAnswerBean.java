package com.telnofen.questionlibray.phone.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the questions still waiting for an answer: code 1 means success.
 */
public class WaitAnswerBean implements Serializable {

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
     * One question waiting for answers.
     */
    public static class QuestionListBean implements Serializable {

        private int questionID;
        private String questionTitle;
        private String questionContent;
        private int questionType;
        private int answerCount;
        private String answerUserId;
        private String askUserID;
        private String createTime;

        public int getAnswerCount() {
            return answerCount;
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

        public void setAnswerCount(int answerCount) {
            this.answerCount = answerCount;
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
