package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Questions the user has answered; code 1 means success.
 */
public class MyAnswerQuestion implements Serializable {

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
     * One question the user answered.
     */
    public static class QuestionListBean implements Serializable {

        private String questionID;
        private String questionTitle;
        private String questionContent;
        private int questionType;
        private int acceptFlag;
        private String answerCount;
        private List<QuestionUser> answerList;
        private String createTime;
        private int isReport;
        private int upCount;
        private int downCount;

        public int getAcceptFlag() {
            return acceptFlag;
        }

        public String getAnswerCount() {
            return answerCount;
        }

        public List<QuestionUser> getAnswerList() {
            return answerList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDownCount() {
            return downCount;
        }

        public int getIsReport() {
            return isReport;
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

        public int getUpCount() {
            return upCount;
        }

        public void setAcceptFlag(int acceptFlag) {
            this.acceptFlag = acceptFlag;
        }

        public void setAnswerCount(String answerCount) {
            this.answerCount = answerCount;
        }

        public void setAnswerList(List<QuestionUser> answerList) {
            this.answerList = answerList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDownCount(int downCount) {
            this.downCount = downCount;
        }

        public void setIsReport(int isReport) {
            this.isReport = isReport;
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

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }
    }

}
