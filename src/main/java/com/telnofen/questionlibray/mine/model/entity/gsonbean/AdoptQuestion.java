package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Questions the user was invited to answer; code 1 means success.
 */
public class AdoptQuestion implements Serializable {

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
     * One question the user was invited to answer.
     */
    public static class QuestionListBean implements Serializable {

        private String questionID;
        private String questionTitle;
        private String questionContent;
        private int questionType;
        /**
         * Answer state; set to 4 or 6 locally after the user answers or refuses.
         */
        private int ansAcceptFlag;
        private String createTime;
        private int isReport;
        private String nickName;

        public int getAnsAcceptFlag() {
            return ansAcceptFlag;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsReport() {
            return isReport;
        }

        public String getNickName() {
            return nickName;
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsReport(int isReport) {
            this.isReport = isReport;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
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
