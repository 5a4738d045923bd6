/*
 * Serializable holder for one class message as listed by ClassMessageActivity. It carries the
 * course and class names, the teacher's id, name and image, the message text, a creation time, and
 * numeric id and row fields. It only stores values and validates nothing.
 */
package com.obdera.accmobile.notice.entity;

import java.io.Serializable;

/**
 * 消息实体类
 */
public class MessageBean implements Serializable {

    private String className;
    private String courseID;
    private String courseName;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String createTime;
    /**
     * An id that was never set reads 0, since int fields default to zero.
     */
    private int id;
    private String messageContext;
    /**
     * Row number as an int; like id, it reads 0 when never set.
     */
    private int rownum;
    private String teacherID;
    /**
     * Holds whatever image reference is supplied; nothing here loads or checks it.
     */
    private String teacherImg;
    private String teacherName;

    public String getClassName() {
        return className;
    }

    public String getCourseID() {
        return courseID;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getMessageContext() {
        return messageContext;
    }

    public int getRownum() {
        return rownum;
    }

    public String getTeacherID() {
        return teacherID;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageContext(String messageContext) {
        this.messageContext = messageContext;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }

    public void setTeacherID(String teacherID) {
        this.teacherID = teacherID;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
