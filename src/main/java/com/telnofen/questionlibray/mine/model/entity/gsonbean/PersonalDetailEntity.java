package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;

/**
 * Profile of a user shown on the personal page; code 1 means success.
 */
public class PersonalDetailEntity implements Serializable {

    private int code;
    private String msg;
    private UserInfoBean userInfo;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The user's profile fields.
     */
    public static class UserInfoBean implements Serializable {

        private String uid;
        private String nickName;
        private String askNickName;
        private String headUrl;
        private String introduce;
        private String simpleIntroduce;
        private String topicNameStr;
        private String payMoney;
        /**
         * 1 when the current user follows this user.
         */
        private int isAttention;
        private int isProfessor;
        private String answerCount;
        private String agreeCounnt;
        /**
         * Counts come as text; callers parse them to add to them.
         */
        private String attentionCount;
        private String attentionTopicCount;
        private String attentionUserCount;
        private int invitNoAnswerCnt;

        public String getAgreeCounnt() {
            return agreeCounnt;
        }

        public String getAnswerCount() {
            return answerCount;
        }

        public String getAskNickName() {
            return askNickName;
        }

        public String getAttentionCount() {
            return attentionCount;
        }

        public String getAttentionTopicCount() {
            return attentionTopicCount;
        }

        public String getAttentionUserCount() {
            return attentionUserCount;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getInvitNoAnswerCnt() {
            return invitNoAnswerCnt;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public int getIsProfessor() {
            return isProfessor;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getSimpleIntroduce() {
            return simpleIntroduce;
        }

        public String getTopicNameStr() {
            return topicNameStr;
        }

        public String getUid() {
            return uid;
        }

        public void setAgreeCounnt(String agreeCounnt) {
            this.agreeCounnt = agreeCounnt;
        }

        public void setAnswerCount(String answerCount) {
            this.answerCount = answerCount;
        }

        public void setAskNickName(String askNickName) {
            this.askNickName = askNickName;
        }

        public void setAttentionCount(String attentionCount) {
            this.attentionCount = attentionCount;
        }

        public void setAttentionTopicCount(String attentionTopicCount) {
            this.attentionTopicCount = attentionTopicCount;
        }

        public void setAttentionUserCount(String attentionUserCount) {
            this.attentionUserCount = attentionUserCount;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setInvitNoAnswerCnt(int invitNoAnswerCnt) {
            this.invitNoAnswerCnt = invitNoAnswerCnt;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public void setIsProfessor(int isProfessor) {
            this.isProfessor = isProfessor;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public void setSimpleIntroduce(String simpleIntroduce) {
            this.simpleIntroduce = simpleIntroduce;
        }

        public void setTopicNameStr(String topicNameStr) {
            this.topicNameStr = topicNameStr;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

}
