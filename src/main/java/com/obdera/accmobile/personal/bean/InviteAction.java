/*
 * Serializable holder for one activity's details, kept entirely as strings: ids, the generated
 * number, the description, start and end times, and the image and mobile page addresses.
 */
package com.obdera.accmobile.personal.bean;

import java.io.Serializable;

/*
* 邀请好友活动活动
*/

public class InviteAction implements Serializable {

    /**
     * Kept as a String like every field here, so no numeric conversion happens when it is set or
     * read.
     */
    private String activityID; // 活动ID

    private String activityName; // 活动名称

    private String activityNo; // 生成的活动编号

    private String contents; // 活动描述

    /**
     * Start and end times are raw strings with no parsing or format check, so any comparison or
     * date arithmetic must parse them first.
     */
    private String endtime; // 活动结束时间

    /**
     * The image and phone link addresses are stored exactly as given; nothing in this class checks
     * that they are well-formed.
     */
    private String imageUrl; // 图片连接

    private String phoneLinkUrl; // 手机网页连接

    private String startTime; // 活动开始时间

    public String getActivityID() {
        return activityID;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public String getContents() {
        return contents;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPhoneLinkUrl() {
        return phoneLinkUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPhoneLinkUrl(String phoneLinkUrl) {
        this.phoneLinkUrl = phoneLinkUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
