package com.obdera.accmobile.course.entity;

import java.io.Serializable;

/**
 * 课程对应的所有主题板块
 */
public class Topic implements Serializable {

    /**
     * Changing this ID makes earlier serialized Topic objects fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 课程ID
     */
    private String courseID;

    /**
     * 所属专业ID
     */
    private int majorID;

    /**
     * 所属专业名称
     */
    private String majorName;

    /**
     * tid
     */
    private String tid;

    /**
     * BoardID
     */
    private String boardID;
    /**
     * 课程排序权重
     */
    private int seqence;

    /**
     * 板块名称
     */
    private String tname;

    private String updateTime;

    /**
     * A new Topic starts checked; callers must clear it explicitly to deselect.
     */
    private boolean isCheck = true;

    private String courseName;

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * @return the boardID
     */
    public String getBoardID() {
        return boardID;
    }

    /**
     * @return the courseID
     */
    public String getCourseID() {
        return courseID;
    }

    /**
     * @return the courseName
     */
    public String getCourseName() {
        return this.courseName;
    }

    /**
     * @return the majorID
     */
    public int getMajorID() {
        return majorID;
    }

    /**
     * @return the majorName
     */
    public String getMajorName() {
        return majorName;
    }

    /**
     * @return the seqence
     */
    public int getSeqence() {
        return seqence;
    }

    /**
     * @return the tid
     */
    public String getTid() {
        return tid;
    }

    /**
     * @return the tname
     */
    public String getTname() {
        return tname;
    }

    /**
     * @return the updateTime
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * @return the isCheck
     */
    public boolean isCheck() {
        return isCheck;
    }

    /**
     * @param boardID
     *            the boardID to set
     */
    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    /**
     * @param isCheck
     *            the isCheck to set
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * @param courseID
     *            the courseID to set
     */
    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    /**
     * @param courseName
     *            the courseName to set
     */
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * @param majorID
     *            the majorID to set
     */
    public void setMajorID(int majorID) {
        this.majorID = majorID;
    }

    /**
     * @param majorName
     *            the majorName to set
     */
    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    /**
     * @param seqence
     *            the seqence to set
     */
    public void setSeqence(int seqence) {
        this.seqence = seqence;
    }

    /**
     * @param tid
     *            the tid to set
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * @param tname
     *            the tname to set
     */
    public void setTname(String tname) {
        this.tname = tname;
    }

    /**
     * @param updateTime
     *            the updateTime to set
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
