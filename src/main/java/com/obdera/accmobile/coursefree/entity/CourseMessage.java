/*
 * Plain data holder for one course message, with ten private String fields and a getter/setter
 * pair for each. Nothing is validated or defaulted, so every field is null until set.
 */
package com.obdera.accmobile.coursefree.entity;

import java.io.Serializable;

/**
 * 课程消息实体, 包含通知信息
 */
public class CourseMessage implements Serializable {
    private String classTypeID;  //班次ID
    /**
     * A String; compare it with equals, since == tests identity.
     */
    private String columnType; //视频类型的标记
    /**
     * contextImg and contextUrl are stored as given, with no format check.
     */
    private String contextImg;
    private String contextTeacher;
    private String contextUrl;
    private String description;
    private String eduSubjectName;
    /**
     * The accessors keep the field's spelling, getMobelName and setMobelName, so a rename must
     * change the field and both accessors together.
     */
    private String mobelName;
    /**
     * modelID and mobelName are separate fields, and nothing here keeps them consistent.
     */
    private String modelID;
    private String title;

    public String getClassTypeID() {
        return classTypeID;
    }

    public String getColumnType() {
        return columnType;
    }

    public String getContextImg() {
        return contextImg;
    }

    public String getContextTeacher() {
        return contextTeacher;
    }

    public String getContextUrl() {
        return contextUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getEduSubjectName() {
        return eduSubjectName;
    }

    public String getMobelName() {
        return mobelName;
    }

    public String getModelID() {
        return modelID;
    }

    public String getTitle() {
        return title;
    }

    public void setClassTypeID(String classTypeID) {
        this.classTypeID = classTypeID;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setContextImg(String contextImg) {
        this.contextImg = contextImg;
    }

    public void setContextTeacher(String contextTeacher) {
        this.contextTeacher = contextTeacher;
    }

    public void setContextUrl(String contextUrl) {
        this.contextUrl = contextUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEduSubjectName(String eduSubjectName) {
        this.eduSubjectName = eduSubjectName;
    }

    public void setMobelName(String mobelName) {
        this.mobelName = mobelName;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
