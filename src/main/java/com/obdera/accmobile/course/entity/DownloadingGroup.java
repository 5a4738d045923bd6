/*
 * Describes one courseware group in a download list. It holds course and courseware ids and names,
 * a sequence string, the list of DownloadingChild entries and the group's own checked flag.
 */
package com.obdera.accmobile.course.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DownloadingGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private String courseID;
    private String courseName;
    private String cwareID;
    private String cwareName;
    /**
     * Kept as a string, so any ordering by it is textual: "10" sorts before "9".
     */
    private String sequence;

    /**
     * Null until setDownloadingChilds; the getter returns the stored list itself, so edits through
     * it change this group.
     */
    private ArrayList<DownloadingChild> downloadingChilds;

    /**
     * Independent of each child's flag; nothing in this class keeps the group and child selections
     * in step.
     */
    private boolean isChecked;

    public String getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCwareID() {
        return cwareID;
    }

    public String getCwareName() {
        return cwareName;
    }

    public ArrayList<DownloadingChild> getDownloadingChilds() {
        return downloadingChilds;
    }

    public String getSequence() {
        return sequence;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public void setCwareName(String cwareName) {
        this.cwareName = cwareName;
    }

    public void setDownloadingChilds(ArrayList<DownloadingChild> downloadingChilds) {
        this.downloadingChilds = downloadingChilds;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

}
