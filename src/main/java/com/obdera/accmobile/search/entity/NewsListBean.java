package com.obdera.accmobile.search.entity;

/**
 * 搜索结果中的一条资讯
 */
public class NewsListBean {

    private String descriptionInfo;//摘要
    private String id;//资讯id
    private String orgDescription;//来源
    private String time;//发布时间，如 2018年01月02日
    private String title;//标题
    private String url;//详情地址

    public String getDescriptionInfo() {
        return descriptionInfo;
    }

    public String getId() {
        return id;
    }

    public String getOrgDescription() {
        return orgDescription;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setDescriptionInfo(String descriptionInfo) {
        this.descriptionInfo = descriptionInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgDescription(String orgDescription) {
        this.orgDescription = orgDescription;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
