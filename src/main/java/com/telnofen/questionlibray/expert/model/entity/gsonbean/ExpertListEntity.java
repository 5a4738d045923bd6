/*
 * Data holder for an expert list response: a result code, a message and a list of expert entries.
 * Each entry is a bean of strings and int flags with plain getters and setters. Nothing here
 * checks or converts values. Unset fields keep Java defaults, null for objects and 0 for ints, so
 * a missing list reads as null rather than empty.
 */
package com.telnofen.questionlibray.expert.model.entity.gsonbean;

import java.io.Serializable;
import java.util.List;

public class ExpertListEntity implements Serializable {

    /**
     * Stored as given; its meaning is left to callers.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so callers need a null check before iterating.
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

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the reference itself, so later changes to the caller's list show through
     * getExpertList, and changes made through the getter alter this entity.
     */
    public void setExpertList(List<ExpertListBean> expertList) {
        this.expertList = expertList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so entries can be created without an outer instance.
     */
    public static class ExpertListBean {
        /**
         * Times stay as strings here; no format is parsed or checked.
         */
        private String createTime;
        private String cueWord;
        private String expertFreeAlert;
        private String headUrl;
        /**
         * Int flags such as this are returned raw; no code here limits them to 0 or 1.
         */
        private int isAttention;
        /**
         * An entry without this field reads 0, like the other flags.
         */
        private int isProfessor;
        private int isVIP;
        private int isVipFree;
        private String nickName;
        /**
         * Kept as a String, so any arithmetic on the price needs parsing by the caller, and
         * Double.parseDouble throws on null or non-numeric text.
         */
        private String payMoney;
        private String realName;
        private String simpleIntroduce;
        private String topicNameStr;
        private String updateTime;
        /**
         * Held as a String, so IDs should be compared with equals, not ==.
         */
        private String userID;
        private String userName;

        public String getCreateTime() {
            return createTime;
        }

        public String getCueWord() {
            return cueWord;
        }

        public String getExpertFreeAlert() {
            return expertFreeAlert;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getIsAttention() {
            return isAttention;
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

        public String getPayMoney() {
            return payMoney;
        }

        public String getRealName() {
            return realName;
        }

        public String getSimpleIntroduce() {
            return simpleIntroduce;
        }

        public String getTopicNameStr() {
            return topicNameStr;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCueWord(String cueWord) {
            this.cueWord = cueWord;
        }

        public void setExpertFreeAlert(String expertFreeAlert) {
            this.expertFreeAlert = expertFreeAlert;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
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

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setSimpleIntroduce(String simpleIntroduce) {
            this.simpleIntroduce = simpleIntroduce;
        }

        public void setTopicNameStr(String topicNameStr) {
            this.topicNameStr = topicNameStr;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        /**
         * Like every setter here, stores the value with no trimming or validation.
         */
        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
