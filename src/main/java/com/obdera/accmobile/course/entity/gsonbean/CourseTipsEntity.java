/*
 * A serializable holder for a tip message together with its page link, icon link and two colours,
 * all stored as plain strings.
 */
package com.obdera.accmobile.course.entity.gsonbean;

import java.io.Serializable;

public class CourseTipsEntity implements Serializable {

    private String strTips;
    private String h5Url;
    private String iconUrl;
    /**
     * Both colour fields are stored unparsed and unchecked, so a malformed value only shows up
     * when some reader parses it.
     */
    private String backgroundColor;
    private String textColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getStrTips() {
        return strTips;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setStrTips(String strTips) {
        this.strTips = strTips;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
