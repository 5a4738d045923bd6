package com.obdera.web.entity;

import java.io.Serializable;

/**
 * What an in-app web page is opened with: its address and title, and for a forum post the forum
 * segment and the post (page) id taken from the link.
 */
public class WebParams implements Serializable {

    private String url;
    private String title;
    private String segment;
    private String pageId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSegment() {
        return segment;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
