/*
 * Serializable holder for a topic entry with the same String fields as TopicDetailBean except code
 * and msg, plus a boolean isFocus. isFocus and the String isAttention are separate fields, and
 * neither setter updates the other, so a caller that changes one must update the other itself.
 */
package com.telnofen.questionlibray.topic.entity;

import java.io.Serializable;

public class TopicLibBean  implements Serializable {

    /**
     * The count is stored as a String, so parse it before comparing or adding.
     */
    private String attentionCount;
    private String headUrl;
    private String isAttention;
    private String sceneID;
    private String status;
    private String topicID;
    private String topicIntroduction;
    private String topicName;
    private String userID;
    /**
     * A primitive boolean, so it is false until setFocus is called, while the String fields start
     * as null.
     */
    private boolean isFocus;

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * Named setFocus rather than setIsFocus, matching the boolean-style isFocus getter.
     */
    public void setFocus(boolean focus) {
        isFocus = focus;
    }

    public String getAttentionCount() {
        return attentionCount;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getIsAttention() {
        return isAttention;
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

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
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
