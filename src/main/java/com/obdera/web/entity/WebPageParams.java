package com.obdera.web.entity;

import java.io.Serializable;

/**
 * Parameters a page's javascript passes when it asks the app to open one of its own screens:
 * the address and title, and for the forum the forum and post ids.
 */
public class WebPageParams implements Serializable {

    private String url;
    private String title;
    private String forumId;
    private String noteId;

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

    public String getForumId() {
        return forumId;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }
}
