package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Latest activity of a user shown on the personal page; code 1 means success.
 */
public class PersonalPageDynamic implements Serializable {

    private int code;
    private String msg;
    private List<DynamicListBean> dynamicList;

    public int getCode() {
        return code;
    }

    public List<DynamicListBean> getDynamicList() {
        return dynamicList;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDynamicList(List<DynamicListBean> dynamicList) {
        this.dynamicList = dynamicList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One activity entry.
     */
    public static class DynamicListBean implements Serializable {

        private String questionID;
        private String questionTitle;
        private int questionType;
        private String questionTime;
        private String answerCount;
        private List<QuestionUser> answerList;
        private String askNickName;
        private int attentionCount;
        private String headUrl;
        /**
         * 1 answered, 2 asked, 3 read, 4 followed.
         */
        private int operateType;
        private int tqType;

        public String getAnswerCount() {
            return answerCount;
        }

        public List<QuestionUser> getAnswerList() {
            return answerList;
        }

        public String getAskNickName() {
            return askNickName;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getOperateType() {
            return operateType;
        }

        public String getQuestionID() {
            return questionID;
        }

        public String getQuestionTime() {
            return questionTime;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public int getQuestionType() {
            return questionType;
        }

        public int getTqType() {
            return tqType;
        }

        public void setAnswerCount(String answerCount) {
            this.answerCount = answerCount;
        }

        public void setAnswerList(List<QuestionUser> answerList) {
            this.answerList = answerList;
        }

        public void setAskNickName(String askNickName) {
            this.askNickName = askNickName;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setOperateType(int operateType) {
            this.operateType = operateType;
        }

        public void setQuestionID(String questionID) {
            this.questionID = questionID;
        }

        public void setQuestionTime(String questionTime) {
            this.questionTime = questionTime;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public void setTqType(int tqType) {
            this.tqType = tqType;
        }
    }

}
