package com.telnofen.questionlibray.mine.model.entity.gsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * Topics the user follows; code 1 means success.
 */
public class TopicEntity implements Serializable {

    private int code;
    private String msg;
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

    public void setExpertList(List<ExpertListBean> expertList) {
        this.expertList = expertList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One followed topic.
     */
    public static class ExpertListBean implements Serializable {

        private String topicID;
        private String topicName;
        private String headUrl;
        private int attentionCount;
        /**
         * 1 when the current user follows this topic.
         */
        private int isAttention;

        public int getAttentionCount() {
            return attentionCount;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public String getTopicID() {
            return topicID;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public void setTopicID(String topicID) {
            this.topicID = topicID;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }
    }

}
