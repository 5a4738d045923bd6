package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * People the user follows, or who follow the user; code 1 means success.
 */
public class AttentionFun implements Serializable {

    private int code;
    private String msg;
    private List<AttentionListBean> attentionList;

    public List<AttentionListBean> getAttentionList() {
        return attentionList;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setAttentionList(List<AttentionListBean> attentionList) {
        this.attentionList = attentionList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One followed or following user.
     */
    public static class AttentionListBean implements Serializable {

        private String userID;
        private String nickName;
        private String headUrl;
        private String simpleIntroduce;
        private String topicNameStr;
        private String cueWord;
        /**
         * 1 when the current user follows this user.
         */
        private int isAttention;
        private int isProfessor;
        private int isVipFree;

        public String getCueWord() {
            return cueWord;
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

        public int getIsVipFree() {
            return isVipFree;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSimpleIntroduce() {
            return simpleIntroduce;
        }

        public String getTopicNameStr() {
            return topicNameStr;
        }

        public String getUserID() {
            return userID;
        }

        public void setCueWord(String cueWord) {
            this.cueWord = cueWord;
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

        public void setIsVipFree(int isVipFree) {
            this.isVipFree = isVipFree;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSimpleIntroduce(String simpleIntroduce) {
            this.simpleIntroduce = simpleIntroduce;
        }

        public void setTopicNameStr(String topicNameStr) {
            this.topicNameStr = topicNameStr;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }
    }

}
