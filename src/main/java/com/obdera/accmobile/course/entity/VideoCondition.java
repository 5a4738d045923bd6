/*
 * Holds the two filter lists for a recorded-video listing: year strings and Teacher entries. Both
 * are null until set.
 */
package com.obdera.accmobile.course.entity;

import java.util.List;

/**
 * 录播列表 数据类
 */
public class VideoCondition {

    private List<String> yearList; // 年份
    private List<Teacher> videoTeacherList; // 老师

    /**
     * Getters return the stored list itself, so changes made by callers show through here.
     */
    public List<Teacher> getVideoTeacherList() {
        return videoTeacherList;
    }

    public List<String> getYearList() {
        return yearList;
    }

    public void setVideoTeacherList(List<Teacher> videoTeacherList) {
        this.videoTeacherList = videoTeacherList;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }

}
