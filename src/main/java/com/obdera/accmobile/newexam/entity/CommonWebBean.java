package com.obdera.accmobile.newexam.entity;

import java.io.Serializable;

/**
 * A web address the server hands out for a page to open.
 */
public class CommonWebBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
