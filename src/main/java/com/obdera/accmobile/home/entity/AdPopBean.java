/*
 * Plain data holder for a pop-up advertisement: eleven private fields, each with a getter and
 * setter, plus a toString that prints them all. Apart from jumpType, an int that reads 0 until
 * set, every field is a String that stays null until its setter runs. Callers therefore parse
 * numeric-looking values such as popupLimit or popupTime themselves and must allow for null.
 */
package com.obdera.accmobile.home.entity;

/**
 * des : 弹窗广告bean
 */
public class AdPopBean {

    /**
     * code : 1
     * msg : 展示
     * popup : 2
     * popupClick : 目前作用点击次数
     * popupImg : 弹窗图片
     * popupLimit : 弹窗限制:默认是0
     * popupTime : 有效期
     * popupType : 默认是1
     * popupUrl : 弹窗跳转链接
     * currentTime : 当前时间
     * jumpType:0表示不跳转，1代表app内跳转，2表示APP外跳转
     */
    private String code;
    private String msg;
    private String popup;
    private String popupClick;
    private String popupImg;
    /**
     * Kept as text although the notes above give it a default of 0, so a caller that needs the
     * number has to parse it, and null means nothing was set.
     */
    private String popupLimit;
    private String popupTime;
    private String popupType;
    private String popupUrl;
    private String currentTime;
    /**
     * The only primitive field, so an instance whose setter never ran reads 0, the value the notes
     * above list as no jump.
     */
    private int jumpType;

    public String getCode() {
        return code;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getMsg() {
        return msg;
    }

    public String getPopup() {
        return popup;
    }

    public String getPopupClick() {
        return popupClick;
    }

    public String getPopupImg() {
        return popupImg;
    }

    public String getPopupLimit() {
        return popupLimit;
    }

    public String getPopupTime() {
        return popupTime;
    }

    public String getPopupType() {
        return popupType;
    }

    public String getPopupUrl() {
        return popupUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPopup(String popup) {
        this.popup = popup;
    }

    public void setPopupClick(String popupClick) {
        this.popupClick = popupClick;
    }

    public void setPopupImg(String popupImg) {
        this.popupImg = popupImg;
    }

    public void setPopupLimit(String popupLimit) {
        this.popupLimit = popupLimit;
    }

    public void setPopupTime(String popupTime) {
        this.popupTime = popupTime;
    }

    public void setPopupType(String popupType) {
        this.popupType = popupType;
    }

    public void setPopupUrl(String popupUrl) {
        this.popupUrl = popupUrl;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, and a null one appears as the word null inside
        // its quotes, while jumpType prints unquoted. A fresh bean therefore yields code='null',
        // and so on, ending with jumpType=0.
        return "AdPopBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", popup='" + popup + '\'' +
                ", popupClick='" + popupClick + '\'' +
                ", popupImg='" + popupImg + '\'' +
                ", popupLimit='" + popupLimit + '\'' +
                ", popupTime='" + popupTime + '\'' +
                ", popupType='" + popupType + '\'' +
                ", popupUrl='" + popupUrl + '\'' +
                ", currentTime='" + currentTime + '\'' +
                ", jumpType=" + jumpType +
                '}';
    }
}
