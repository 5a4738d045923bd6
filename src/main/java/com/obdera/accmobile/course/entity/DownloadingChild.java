/*
 * Extends VideoInfo with a chapter name, a checked flag and an int length, so one object carries
 * both the inherited video data and these extra values.
 */
package com.obdera.accmobile.course.entity;

import app.download.model.VideoInfo;

import java.io.Serializable;

public class DownloadingChild extends VideoInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Static accessor for the fixed serial id of 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    private String chapterName;
    /**
     * Starts false, so a new child is unchecked until setChecked(true).
     */
    private boolean isChecked;
    private int length;

    public String getChapterName() {
        return chapterName;
    }

    public int getLength() {
        return length;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setLength(int length) {
        this.length = length;
    }

}
