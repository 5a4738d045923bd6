/*
 * Holds one point with an id, name, chapter id and sequence, plus a selection flag; each accessor
 * reads or replaces one field.
 */
package com.obdera.accmobile.newexam.entity;

public class Point {
    private String pointId;
    private String pointName;
    private String chapterID;
    /**
     * sequence is a String, so sorting by it compares text, putting "10" before "2".
     */
    private String sequence;
    /**
     * A Boolean object set to false at creation; setIsChecked(null) is accepted, and unboxing the
     * result of getIsChecked then throws NullPointerException.
     */
    private Boolean isChecked = false;

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getChapterID() {
        return chapterID;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }
}
