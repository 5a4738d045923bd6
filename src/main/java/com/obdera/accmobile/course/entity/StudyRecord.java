package com.obdera.accmobile.course.entity;

import android.content.ContentValues;
import android.database.Cursor;

import com.obdera.framework.log.Logger;
import com.obdera.accmobile.jijiao.util.DateUtil;

import java.util.Date;

public class StudyRecord {

    /**
     * Used as the log tag and is also exposed through getTag and setTag, so changing it per
     * instance changes the tag on later log lines.
     */
    private String Tag = "StudyRecord";

    /**
     * Every field starts as an empty string, not null, so an unset record still writes empty
     * strings rather than nulls to the database.
     */
    private String cwareId = "";
    private String videoId = "";
    private String studyTime = "";
    private String startPoint = "";
    private String endPoint = "";
    private String speed = "";
    private String userId = "";
    private String lastPoint = "";
    private String timeStart = "";
    private String timeEnd = "";
    private String rangeStart = "";
    private String rangeEnd = "";

    public StudyRecord() {
    }

    /**
     * Reads each field by column name, so the cursor must carry every listed column. A null cursor
     * leaves all fields as empty strings, and any read failure is only logged, so fields read
     * before the failure keep their values and later ones stay empty.
     */
    public StudyRecord(Cursor c) {
        try {
            if (c != null) {
                userId = c.getString(c.getColumnIndex("uid"));
                cwareId = c.getString(c.getColumnIndex("cwareID"));
                lastPoint = c.getString(c.getColumnIndex("lastPoint"));
                videoId = c.getString(c.getColumnIndex("videoID"));
                startPoint = c.getString(c.getColumnIndex("startPoint"));
                endPoint = c.getString(c.getColumnIndex("endPoint"));
                speed = c.getString(c.getColumnIndex("speed"));
                studyTime = c.getString(c.getColumnIndex("studyTime"));
                timeStart = c.getString(c.getColumnIndex("timeStart"));
                timeEnd = c.getString(c.getColumnIndex("timeEnd"));
                rangeStart = c.getString(c.getColumnIndex("rangeStart"));
                rangeEnd = c.getString(c.getColumnIndex("rangeEnd"));
            }
        } catch (Exception e) {
            Logger.error(Tag, e.toString());
        }
    }

    /**
     * Column names here match the ones read by the cursor constructor, so a record written and
     * read back keeps its fields. "updateTime" is not a field; it is stamped with the current time
     * on every call, so two calls can give different values.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("uid", userId);
        values.put("cwareID", cwareId);
        values.put("lastPoint", lastPoint);
        values.put("videoID", videoId);
        values.put("startPoint", startPoint);
        values.put("endPoint", endPoint);
        values.put("speed", speed);
        values.put("studyTime", studyTime);
        values.put("timeStart", timeStart);
        values.put("timeEnd", timeEnd);
        values.put("rangeStart", rangeStart);
        values.put("rangeEnd", rangeEnd);
        // The format comes from DateUtil, so anything comparing or parsing updateTime must use the
        // same format.
        values.put("updateTime", DateUtil.format(new Date()));
        return values;
    }
    
    

    /**
     * @return the cwareId
     */
    public String getCwareId() {
        return this.cwareId;
    }

    /**
     * @return the endPoint
     */
    public String getEndPoint() {
        return this.endPoint;
    }

    /**
     * @return the lastPoint
     */
    public String getLastPoint() {
        return this.lastPoint;
    }

    /**
     * @return the rangeEnd
     */
    public String getRangeEnd() {
        return this.rangeEnd;
    }

    /**
     * @return the rangeStart
     */
    public String getRangeStart() {
        return this.rangeStart;
    }

    /**
     * @return the speed
     */
    public String getSpeed() {
        return this.speed;
    }

    /**
     * @return the startPoint
     */
    public String getStartPoint() {
        return this.startPoint;
    }

    /**
     * @return the studyTime
     */
    public String getStudyTime() {
        return this.studyTime;
    }

    /**
     * @return the tag
     */
    public String getTag() {
        return this.Tag;
    }

    /**
     * @return the timeEnd
     */
    public String getTimeEnd() {
        return this.timeEnd;
    }

    /**
     * @return the timeStart
     */
    public String getTimeStart() {
        return this.timeStart;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * @return the videoId
     */
    public String getVideoId() {
        return this.videoId;
    }

    /**
     * @param cwareId
     *            the cwareId to set
     */
    public void setCwareId(String cwareId) {
        this.cwareId = cwareId;
    }

    /**
     * @param endPoint
     *            the endPoint to set
     */
    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * @param lastPoint
     *            the lastPoint to set
     */
    public void setLastPoint(String lastPoint) {
        this.lastPoint = lastPoint;
    }

    /**
     * @param rangeEnd
     *            the rangeEnd to set
     */
    public void setRangeEnd(String rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    /**
     * @param rangeStart
     *            the rangeStart to set
     */
    public void setRangeStart(String rangeStart) {
        this.rangeStart = rangeStart;
    }

    /**
     * @param speed
     *            the speed to set
     */
    public void setSpeed(String speed) {
        this.speed = speed;
    }

    /**
     * @param startPoint
     *            the startPoint to set
     */
    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * @param studyTime
     *            the studyTime to set
     */
    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    /**
     * @param tag
     *            the tag to set
     */
    public void setTag(String tag) {
        this.Tag = tag;
    }

    /**
     * @param timeEnd
     *            the timeEnd to set
     */
    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    /**
     * @param timeStart
     *            the timeStart to set
     */
    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @param videoId
     *            the videoId to set
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

}
