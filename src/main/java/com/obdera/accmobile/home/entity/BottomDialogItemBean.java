package com.obdera.accmobile.home.entity;

import android.graphics.drawable.Drawable;

/**
 * One row of the bottom dialog: a share channel (type, title and icon) or a course group's
 * WeChat contact (update date, course, WeChat number and QR code image).
 */
public class BottomDialogItemBean {

    private String type;
    private String title;
    private Drawable icon;
    private String updateDate;
    private int courseEduId;
    private String weixin;
    private String courseEduName;
    private String weixinName;

    public BottomDialogItemBean(String type, String title, Drawable icon, String updateDate,
                                int courseEduId, String weixin, String courseEduName, String weixinName) {
        this.type = type;
        this.title = title;
        this.icon = icon;
        this.updateDate = updateDate;
        this.courseEduId = courseEduId;
        this.weixin = weixin;
        this.courseEduName = courseEduName;
        this.weixinName = weixinName;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public int getCourseEduId() {
        return courseEduId;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getCourseEduName() {
        return courseEduName;
    }

    /** The address of the WeChat QR code image. */
    public String getWeixinName() {
        return weixinName;
    }
}
