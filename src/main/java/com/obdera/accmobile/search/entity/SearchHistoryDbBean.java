package com.obdera.accmobile.search.entity;

/**
 * 本地数据库中的一条搜索历史
 */
public class SearchHistoryDbBean {

    private String id;//记录id
    private String name;//搜索词
    private String time;//搜索时间
    private String userID;//用户id

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getUserID() {
        return userID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
