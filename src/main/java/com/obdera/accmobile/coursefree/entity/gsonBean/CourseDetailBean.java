package com.obdera.accmobile.coursefree.entity.gsonBean;

import java.io.Serializable;

/**
 * 免费课详情中的报班信息：班次名称、价格、优惠与定金。
 */
public class CourseDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 课程 ID */
    private String courseid;
    /** 班次名称 */
    private String mobileTitle;
    /** 价格（元） */
    private String price;
    /** 优惠金额，空为无优惠 */
    private String savePrice;
    /** 1 为免费活动班 */
    private int isFreeActi;
    /** 定金（元），空或 "0" 为无定金 */
    private String frontMoney;
    /** 定金说明（HTML） */
    private String frontMsg;
    /** 活动提示语 */
    private String double11Msg;
    /** 活动支付状态 */
    private int double11PayStatus;

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getMobileTitle() {
        return mobileTitle;
    }

    public void setMobileTitle(String mobileTitle) {
        this.mobileTitle = mobileTitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(String savePrice) {
        this.savePrice = savePrice;
    }

    public int getIsFreeActi() {
        return isFreeActi;
    }

    public void setIsFreeActi(int isFreeActi) {
        this.isFreeActi = isFreeActi;
    }

    public String getFrontMoney() {
        return frontMoney;
    }

    public void setFrontMoney(String frontMoney) {
        this.frontMoney = frontMoney;
    }

    public String getFrontMsg() {
        return frontMsg;
    }

    public void setFrontMsg(String frontMsg) {
        this.frontMsg = frontMsg;
    }

    public String getDouble11Msg() {
        return double11Msg;
    }

    public void setDouble11Msg(String double11Msg) {
        this.double11Msg = double11Msg;
    }

    public int getDouble11PayStatus() {
        return double11PayStatus;
    }

    public void setDouble11PayStatus(int double11PayStatus) {
        this.double11PayStatus = double11PayStatus;
    }
}
