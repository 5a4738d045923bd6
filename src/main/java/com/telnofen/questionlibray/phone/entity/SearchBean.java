/*
 * Carries a search response: a status code, a message, a list of matching questions typed by
 * QuestionBean.QuestionListBean and a list of expert entries. The nested ExpertListBean holds one
 * expert's profile text, ids, counts and int-typed flags. Every value passes unchanged through
 * plain getters and setters. There is no validation, no derived field and no required order of
 * calls, and unset lists read as null.
 */
package com.telnofen.questionlibray.phone.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the fields. Changing those
 * fields makes copies serialized earlier fail to read back.
 */
public class SearchBean implements Serializable {

    private int code;
    private String msg;
    /**
     * Same element type as hotQuestionList in QuestionHeaderBean. The setter keeps the passed list
     * reference, so edits the caller makes later show here too.
     */
    private List<QuestionBean.QuestionListBean> questionList;
    /**
     * Holds the nested SearchBean.ExpertListBean, not QuestionHeaderBean.ExpertListBean; the two
     * are unrelated types with different fields.
     */
    private List<ExpertListBean> expertList;

    public int getCode() {
        return code;
    }

    public List<ExpertListBean> getExpertList() {
        return expertList;
    }

    public String getMsg() {
        return msg;
    }

    public List<QuestionBean.QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExpertList(List<ExpertListBean> expertList) {
        this.expertList = expertList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQuestionList(List<QuestionBean.QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Compared with QuestionHeaderBean.ExpertListBean, it adds topicID, realName, sceneID,
     * attUserID and isAttention and drops myAttentionCount, isFree and recommendFlag. Copying
     * between the two means mapping the shared fields by hand.
     */
    public static class ExpertListBean implements Serializable {

        private String introduce;
        private int topicID;
        private String nickName;
        private int isVipFree;
        private int attentionCount;
        private String headUrl;
        /**
         * userID and attUserID are separate ints set independently; nothing here ties one to the
         * other.
         */
        private int userID;
        private String userName;
        private String realName;
        private int isForbidden;
        /**
         * payMoney is an int, so it cannot hold a fractional amount, and an unset value reads as
         * 0.
         */
        private int payMoney;
        private String cueWord;
        private int isVIP;
        private String simpleIntroduce;
        private int sceneID;
        private int isProfessor;
        private String topicNameStr;
        private int attUserID;
        /**
         * An int rather than a boolean, like the other is-prefixed fields. An unset entry reads as
         * 0, and any other number is stored as given.
         */
        private int isAttention;

        public int getAttUserID() {
            return attUserID;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public String getCueWord() {
            return cueWord;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public int getIsForbidden() {
            return isForbidden;
        }

        public int getIsProfessor() {
            return isProfessor;
        }

        public int getIsVIP() {
            return isVIP;
        }

        public int getIsVipFree() {
            return isVipFree;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public String getRealName() {
            return realName;
        }

        public int getSceneID() {
            return sceneID;
        }

        public String getSimpleIntroduce() {
            return simpleIntroduce;
        }

        public int getTopicID() {
            return topicID;
        }

        public String getTopicNameStr() {
            return topicNameStr;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setAttUserID(int attUserID) {
            this.attUserID = attUserID;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public void setCueWord(String cueWord) {
            this.cueWord = cueWord;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public void setIsForbidden(int isForbidden) {
            this.isForbidden = isForbidden;
        }

        public void setIsProfessor(int isProfessor) {
            this.isProfessor = isProfessor;
        }

        public void setIsVIP(int isVIP) {
            this.isVIP = isVIP;
        }

        public void setIsVipFree(int isVipFree) {
            this.isVipFree = isVipFree;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSceneID(int sceneID) {
            this.sceneID = sceneID;
        }

        public void setSimpleIntroduce(String simpleIntroduce) {
            this.simpleIntroduce = simpleIntroduce;
        }

        public void setTopicID(int topicID) {
            this.topicID = topicID;
        }

        public void setTopicNameStr(String topicNameStr) {
            this.topicNameStr = topicNameStr;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
