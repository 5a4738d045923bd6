/*
 * Carries a response with a status code, a message, a boolean flag, a list of hot questions typed
 * by QuestionBean.QuestionListBean and a list of expert entries. The nested ExpertListBean holds
 * one expert's text fields, counts, several int-typed flags, a boolean and a user id. All state
 * lives in private fields reached through plain getters and setters, with no checks, no defaults
 * and no required call order. Unset objects read as null, ints as 0 and booleans as false.
 */
package com.telnofen.questionlibray.phone.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes the two lists, so every element, including the
 * QuestionListBean entries, must be serializable or writing fails with NotSerializableException.
 * No serialVersionUID is declared, so changing the fields alters the derived one.
 */
public class QuestionHeaderBean implements Serializable{

    private int code;
    private String msg;
    /**
     * A primitive boolean, so an instance that was never set reads as false rather than as
     * unknown.
     */
    private boolean attentionFlag;
    /**
     * Shares its element type with the question list in SearchBean. The setter stores the given
     * list reference without copying it.
     */
    private List<QuestionBean.QuestionListBean> hotQuestionList;
    private List<ExpertListBean> expertList;

    public int getCode() {
        return code;
    }

    public List<ExpertListBean> getExpertList() {
        return expertList;
    }

    public List<QuestionBean.QuestionListBean> getHotQuestionList() {
        return hotQuestionList;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isAttentionFlag() {
        return attentionFlag;
    }

    public void setAttentionFlag(boolean attentionFlag) {
        this.attentionFlag = attentionFlag;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExpertList(List<ExpertListBean> expertList) {
        this.expertList = expertList;
    }

    public void setHotQuestionList(List<QuestionBean.QuestionListBean> hotQuestionList) {
        this.hotQuestionList = hotQuestionList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Distinct from SearchBean.ExpertListBean despite the same simple name. This one has
     * myAttentionCount, isFree and recommendFlag but lacks topicID, realName, sceneID, attUserID
     * and isAttention, so an instance of one cannot be passed where the other is expected.
     */
    public static class ExpertListBean implements Serializable{

        private String simpleIntroduce;
        private String introduce;
        private String headUrl;
        private int myAttentionCount;
        private String cueWord;
        private String userName;
        /**
         * Flags such as isVipFree, isProfessor, isForbidden and isVIP are ints, not booleans, so
         * any number can be stored. An unset flag reads as 0.
         */
        private int isVipFree;
        private int isProfessor;
        private String nickName;
        private int isForbidden;
        private int isVIP;
        private int attentionCount;
        private int userID;
        /**
         * The only boolean in the nested class. Under JavaBeans naming, the getter isIsFree and
         * the setter setIsFree pair up as the property isFree.
         */
        private boolean isFree;
        private String topicNameStr;
        private int payMoney;
        private int recommendFlag;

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

        public int getMyAttentionCount() {
            return myAttentionCount;
        }

        public String getNickName() {
            return nickName;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public int getRecommendFlag() {
            return recommendFlag;
        }

        public String getSimpleIntroduce() {
            return simpleIntroduce;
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

        public boolean isIsFree() {
            return isFree;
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

        public void setIsForbidden(int isForbidden) {
            this.isForbidden = isForbidden;
        }

        /**
         * The parameter is named free, so the plain assignment reaches the field without needing a
         * this qualifier.
         */
        public void setIsFree(boolean free) {
            isFree = free;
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

        public void setMyAttentionCount(int myAttentionCount) {
            this.myAttentionCount = myAttentionCount;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public void setRecommendFlag(int recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public void setSimpleIntroduce(String simpleIntroduce) {
            this.simpleIntroduce = simpleIntroduce;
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
