/*
 * Serializable holder for a numeric code, a message, three int counts and an isAttention flag held
 * as a String, each exposed through a plain getter and setter with no checks.
 */
package com.telnofen.questionlibray.topic.entity;

import java.io.Serializable;

public class FocusTopicBean  implements Serializable {

    private int attentionCount;
    /**
     * An int here, while TopicDetailBean keeps its code as a String.
     */
    private int code;
    /**
     * Kept as a String, not a boolean; no set of allowed values is enforced here.
     */
    private String isAttention;
    private String msg;
    private int topicAttentionCount;
    private int topicCount;

    public int getAttentionCount() {
        return attentionCount;
    }

    public int getCode() {
        return code;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public String getMsg() {
        return msg;
    }

    public int getTopicAttentionCount() {
        return topicAttentionCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTopicAttentionCount(int topicAttentionCount) {
        this.topicAttentionCount = topicAttentionCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }
}
