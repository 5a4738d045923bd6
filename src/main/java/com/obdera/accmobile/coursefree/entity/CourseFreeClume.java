/*
 * Container whose fields are independent, optional slots. It can hold course info, a book list, a
 * message list, a CourseFreeCware, a study-heart list and a FreeCourseDetailBean. columnType and
 * holderType sit alongside these, but nothing in this class ties either type to which slots are
 * filled, so that is decided by the code that builds and reads these objects.
 */
package com.obdera.accmobile.coursefree.entity;

import com.obdera.accmobile.coursefree.entity.gsonBean.FreeCourseDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * 试听课程装配类, 电子书与视频图的选择用type切换
 */
public class CourseFreeClume implements Serializable {
    private String columnType;
    /**
     * An int, unlike the String columnType. Match holderType by value and columnType with equals.
     */
    private int holderType;
    private List<CourseBook> courseBook;
    private CourseFree courseFree; //课程信息
    /**
     * The field is plural, but its accessors are getCourseMessage and setCourseMessage in the
     * singular.
     */
    private List<CourseMessage> courseMessages; // 消息列表
    private CourseFreeCware freeCware; //试听课程简介
    private List<CourseFreeStudyHeart> freeStudyHearts; //学习心得
    private FreeCourseDetailBean freeCourseDetailBean;  //免费课程详情Bean
    public String getColumnType() {
        return columnType;
    }

    /**
     * List getters return the stored list itself, not a copy, so changes made through them change
     * this object.
     */
    public List<CourseBook> getCourseBook() {
        return courseBook;
    }

    public CourseFree getCourseFree() {
        return courseFree;
    }

    public List<CourseMessage> getCourseMessage() {
        return courseMessages;
    }

    public FreeCourseDetailBean getFreeCourseDetailBean() {
        return freeCourseDetailBean;
    }

    public CourseFreeCware getFreeCware() {
        return freeCware;
    }

    public List<CourseFreeStudyHeart> getFreeStudyHearts() {
        return freeStudyHearts;
    }

    public int getHolderType() {
        return holderType;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setCourseBook(List<CourseBook> courseBook) {
        this.courseBook = courseBook;
    }

    public void setCourseFree(CourseFree courseFree) {
        this.courseFree = courseFree;
    }

    public void setCourseMessage(List<CourseMessage> courseMessages) {
        this.courseMessages = courseMessages;
    }

    public void setFreeCourseDetailBean(FreeCourseDetailBean freeCourseDetailBean) {
        this.freeCourseDetailBean = freeCourseDetailBean;
    }

    public void setFreeCware(CourseFreeCware freeCware) {
        this.freeCware = freeCware;
    }

    public void setFreeStudyHearts(List<CourseFreeStudyHeart> freeStudyHearts) {
        this.freeStudyHearts = freeStudyHearts;
    }

    public void setHolderType(int holderType) {
        this.holderType = holderType;
    }
}
