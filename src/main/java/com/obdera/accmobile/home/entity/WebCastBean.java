/*
 * Serializable record for one course session, which may be live, upcoming or replayed, together
 * with constant codes for follow status, remind status and play flag. The fields playFlag, remind
 * and isFollow hold these codes, but the class never checks them, so callers compare getter
 * results against the constants. All other members are plain accessors.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;

/**
 * 课程回放、正在直播
 */
public class WebCastBean implements Serializable {


   /**
    * String constants because isFollow is a String; FOLLOW_STATUS_YES.equals(bean.getIsFollow())
    * stays null-safe when the field is unset.
    */
   public  static  final  String FOLLOW_STATUS_YES = "1";
    public static final  String FOLLOW_STATUS_NO = "2";
    /**
     * 提醒的状态
     * 1:提醒，2：取消提醒
     *
     */
    public static final int REMIND_STATUS_YES = 1;
    /**
     * remind defaults to 0, which matches neither code, so a bean that is never set counts as
     * neither reminded nor cancelled.
     */
    public static final int REMIND_STATUS_NO = 2;

    /**
     * 直播间的类型
     * 1：正在直播
     * 2：直播预告/即将直播
     * 3：课程回放
     * 4：提醒
     *
     */
    public static final int PLAY_FLAG_LIVING = 1;
    /**
     * Compared against the int playFlag; a bean that is never set has playFlag 0, which matches
     * none of the four flags.
     */
    public static final int PLAY_FLAG_BEFORE = 2;
    public static final int PLAY_FLAG_REPLAY = 3;
    /**
     * setPlayFlag accepts any int, so this value, or any other, can be stored without a range
     * check.
     */
    public static final int PLAY_FLAG_MAKE = 4;


    private String courseName;
    private String endtime;
    /**
     * An int that defaults to 0 when never set, unlike the string ids below, which default to
     * null.
     */
    private int id;
    private String imageurl;
    /**
     * isFree, isSale and isOpen are int codes whose values are not defined in this class; each
     * reads 0 until it is set.
     */
    private int isFree;
    private int isSale;
    private String mobileVideoUrl;
    /**
     * 1：正在直播
     * 2: 直播预告/即将直播
     * 3: 课程回放
     */
    private int playFlag;
    /**
     * Price is kept as text, so parse it before doing arithmetic or comparisons.
     */
    private String price;
    /**
     * 提醒的状态，1:提醒,2：取消提醒
     */
    private int remind;
    private String roomNum;
    private String selcourseId;
    private String starttime;
    private String teacherName;
    /**
     * An int unlike selcourseId and roomNum, which are strings, so compare them with different
     * operators.
     */
    private int tutorshipId;
    private String zbCode;
    /**
     * 是否关注
     */
    private String isFollow;
    /**
     * Defaults to 0 when the data never sets it.
     */
    private int rownum;
    /**
     * 是否公开课
     */
    private int isOpen;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public String getMobileVideoUrl() {
        return mobileVideoUrl;
    }

    public void setMobileVideoUrl(String mobileVideoUrl) {
        this.mobileVideoUrl = mobileVideoUrl;
    }

    public int getPlayFlag() {
        return playFlag;
    }

    /**
     * Stores any int without a range check; only the PLAY_FLAG_* values are given meaning here.
     */
    public void setPlayFlag(int playFlag) {
        this.playFlag = playFlag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public String getSelcourseId() {
        return selcourseId;
    }

    public void setSelcourseId(String selcourseId) {
        this.selcourseId = selcourseId;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getTutorshipId() {
        return tutorshipId;
    }

    public void setTutorshipId(int tutorshipId) {
        this.tutorshipId = tutorshipId;
    }

    public String getZbCode() {
        return zbCode;
    }

    public void setZbCode(String zbCode) {
        this.zbCode = zbCode;
    }

    public String getIsFollow() {
        return isFollow;
    }

    /**
     * Stores the text as given; only "1" and "2" match the follow constants.
     */
    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }


    public int getRownum() {
        return rownum;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }
}
