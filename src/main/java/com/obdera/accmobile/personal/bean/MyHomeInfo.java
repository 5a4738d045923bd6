/*
 * Serializable member summary: two identifiers, name, open flag, avatar, grade and VIP details,
 * experience, discount, follower counts, a remark and a list of MedalBean medals, all plain values
 * with getters and setters and no logic between them.
 */
package com.obdera.accmobile.personal.bean;

import com.obdera.accmobile.home.entity.MedalBean;

import java.io.Serializable;
import java.util.List;

public class MyHomeInfo implements Serializable {

    /**
     * uid and memberID are two distinct identifiers held side by side; neither is derived from or
     * checked against the other here.
     */
    private String uid; // 网校id

    private String memberID; // 会员id

    private String fullName; // 姓名

    /**
     * A String rather than a boolean, so an on/off test must compare text.
     */
    private String isOpen; // 是否开启

    /**
     * MedalBean comes from another package; the list is not created here and stays null until
     * setMedalList runs.
     */
    private List<MedalBean> medalList;// 我的勋章信息

    /**
     * Both counts are Strings, so adding or comparing them needs parsing first, and a non-numeric
     * value makes that parse fail.
     */
    private String followCount;// 我关注的人数
    private String followMeCount;// 关注我的人数

    private String memImg;// 头像

    private String gradeTile;// 等级头衔

    private String gradeName; // 等级名称

    /**
     * vipLevel is also a String, so ordering levels by comparing these strings goes by characters,
     * not by numeric value.
     */
    private String vipLevel;// VIP等级

    private String vipName;// VIP等级名称

    /**
     * experValue and discountVal are Strings, unlike the int experValue in RewardsEvent and
     * CouponListResponse, so they cannot be passed straight to those int setters without parsing.
     */
    private String experValue; // 经验值

    private String discountVal; // 折扣

    private String remark;

    public String getDiscountVal() {
        return discountVal;
    }

    public String getExperValue() {
        return experValue;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getFollowMeCount() {
        return followMeCount;
    }

    public String getFullName() {
        return fullName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getGradeTile() {
        return gradeTile;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public List<MedalBean> getMedalList() {
        return medalList;
    }

    public String getMemImg() {
        return memImg;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getRemark() {
        return remark;
    }

    public String getUid() {
        return uid;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipName() {
        return vipName;
    }

    public void setDiscountVal(String discountVal) {
        this.discountVal = discountVal;
    }

    public void setExperValue(String experValue) {
        this.experValue = experValue;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setFollowMeCount(String followMeCount) {
        this.followMeCount = followMeCount;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setGradeTile(String gradeTile) {
        this.gradeTile = gradeTile;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setMedalList(List<MedalBean> medalList) {
        this.medalList = medalList;
    }

    public void setMemImg(String memImg) {
        this.memImg = memImg;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
