/*
 * Plain data holder for one study-heart entry, with eleven private String fields and a getter and
 * setter for each. There is no logic, so every field is null until its setter runs. All getters
 * come first and all setters after, each group in alphabetical order.
 */
package com.obdera.accmobile.coursefree.entity;

import java.io.Serializable;

/**
 * 学习心得实体 包含学员信息, topic表学习心得详情
 */
public class CourseFreeStudyHeart implements Serializable {
    /**
     * A String, so no date parsing or check happens in this class.
     */
    private String addtime;
    /**
     * avatarurl, profileUrl and topicUrl are plain Strings; nothing here checks that they are
     * well-formed URLs.
     */
    private String avatarurl;
    private String content2;
    /**
     * nickName and username are stored separately; neither is derived from the other here.
     */
    private String nickName;
    private String profileUrl;
    private String topicUrl;
    /**
     * topicid and topicUrl are set independently, so nothing in this class keeps them pointing at
     * the same topic.
     */
    private String topicid;
    private String ttName;
    /**
     * ttid and ttName are likewise set independently, with no check that they match.
     */
    private String ttid;
    private String uid;
    private String username;

    public String getAddtime() {
        return addtime;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getContent2() {
        return content2;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getTopicUrl() {
        return topicUrl;
    }

    public String getTopicid() {
        return topicid;
    }

    public String getTtName() {
        return ttName;
    }

    public String getTtid() {
        return ttid;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public void setContent2(String content2) {
        this.content2 = content2;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public void setTtName(String ttName) {
        this.ttName = ttName;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
