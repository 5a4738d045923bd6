/*
 * Serializable holder for one topic's details: ids, name, introduction, head image URL, status,
 * attention count and flag, plus a code and a message. Every field is a String, counts included.
 * Each getter and setter only reads or writes its field, with no conversion or checks.
 */
package com.telnofen.questionlibray.topic.entity;

import java.io.Serializable;

public class TopicDetailBean  implements Serializable {

    /**
     * Held as a String, so callers must parse it before doing arithmetic; it is null until set.
     */
    private String attentionCount;
    private String code;
    private String headUrl;
    /**
     * A String flag; nothing here limits it to particular values.
     */
    private String isAttention;
    private String msg;
    /**
     * sceneID, topicID and userID are plain strings; nothing here validates them or links them to
     * each other.
     */
    private String sceneID;
    private String status;
    private String topicID;
    private String topicIntroduction;
    private String topicName;
    private String userID;

    public String getAttentionCount() {
        return attentionCount;
    }

    public String getCode() {
        return code;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public String getMsg() {
        return msg;
    }

    public String getSceneID() {
        return sceneID;
    }

    public String getStatus() {
        return status;
    }

    public String getTopicID() {
        return topicID;
    }

    public String getTopicIntroduction() {
        return topicIntroduction;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getUserID() {
        return userID;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSceneID(String sceneID) {
        this.sceneID = sceneID;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public void setTopicIntroduction(String topicIntroduction) {
        this.topicIntroduction = topicIntroduction;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
