package com.obdera.accmobile.search.entity;

/**
 * 搜索结果中的一条论坛帖子
 */
public class BbsListBean {

    private String author;//作者
    private String description;//摘要
    private String forumId;//版块id
    private String postId;//帖子id
    private String time;//发帖时间
    private String title;//标题
    private String url;//帖子地址

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getForumId() {
        return forumId;
    }

    public String getPostId() {
        return postId;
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

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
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
