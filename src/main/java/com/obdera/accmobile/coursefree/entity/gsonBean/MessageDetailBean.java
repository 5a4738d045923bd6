package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;

/**
 * 选课中心的一个课程条目：图片、所属辅导与科目，以及点击后的去向（display 为 2 打开 url，为 1 回到首页）。
 */
public class MessageDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 图片地址 */
    private String img;
    /** 图片高宽比的档位，0 到 5 */
    private int imgType;
    private String majorID;
    private String majorName;
    private String subjectName;
    private int display;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public String getMajorID() {
        return majorID;
    }

    public void setMajorID(String majorID) {
        this.majorID = majorID;
    }

    public String getMajorName() {
        return majorName;
    }

    public void setMajorName(String majorName) {
        this.majorName = majorName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
