/*
 * Carries three strings, canExam, msg and title, through plain getters and setters that store and
 * return them unchanged, with no checks or conversion; each field is null until its setter runs.
 */
package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;

public class SubjectInfo implements Serializable {
    private String canExam;
    private String msg;
    private String title;

    public String getCanExam() {
        return this.canExam;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCanExam(String canExam) {
        this.canExam = canExam;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
