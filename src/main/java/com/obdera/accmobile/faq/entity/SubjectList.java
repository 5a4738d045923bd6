/*
 * Describes one subject within a course, as held in the CoursesMsg list: board, course and subject
 * ids, a display name, a title, an ordering value and an int select flag. The ids and the ordering
 * value are Strings stored as given, so any numeric ordering needs parsing first.
 */
package com.obdera.accmobile.faq.entity;

import java.io.Serializable;

public class SubjectList implements Serializable {

    private String boardID;//版块id
    private String courseID;//课程id
    private String eduSubjectID;//教学信息id
    private String eduSubjectName;//课程名
    private String mobileTitle;//标题头
    private String subjectSeqence;//顺序
    /**
     * A plain int, so it is 0 when unset; the class places no limit on its values.
     */
    private int select;//用来表示是否被选中

    public String getBoardID() {
        return boardID;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public String getEduSubjectName() {
        return eduSubjectName;
    }

    public String getMobileTitle() {
        return mobileTitle;
    }

    public int getSelect() {
        return select;
    }

    public String getSubjectSeqence() {
        return subjectSeqence;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setEduSubjectName(String eduSubjectName) {
        this.eduSubjectName = eduSubjectName;
    }

    public void setMobileTitle(String mobileTitle) {
        this.mobileTitle = mobileTitle;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public void setSubjectSeqence(String subjectSeqence) {
        this.subjectSeqence = subjectSeqence;
    }
}
