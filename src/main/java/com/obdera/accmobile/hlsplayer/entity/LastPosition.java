/*
 * Holds one last-position record: user, cware and video ids, display names, image and URL, the
 * next begin time, a purchase flag and sync fields. Its only logic turns the record date into
 * display text as it is set. A "yyyy-MM-dd HH:mm:ss" value falling on today becomes "今天", any
 * other parsable value becomes "yyyy/MM/dd", and an unparsable one becomes today's date in that
 * slash form.
 */
package com.obdera.accmobile.hlsplayer.entity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LastPosition implements Serializable {
    /**
     * Unlike checked, isBuy is written when the object is serialized.
     */
    private boolean isBuy;
    /**
     * Transient, so it comes back false after deserialization whatever it was before.
     */
    private transient boolean checked;
    /**
     * All these are Strings and default to null; only recordDate is rewritten by its setter, and
     * the rest store exactly what they are given.
     */
    private String uid, cwID, cwareID, videoID, eduSubjectID, cwareImg, cwareName, videoName, cwareUrl, recordDate, synstatus, updateTime;
    private int nextBegineTime;

    /**
     * Compares the year and day of year of the given date with the current time, both through the
     * default Calendar. Any two times on the same calendar day match, while the same day of year
     * in a different year does not, because the years differ.
     */
    public static boolean IsToday(Date day) throws ParseException {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(day);

        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);
            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }

    private String timeToDay(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatTOday = new SimpleDateFormat("yyyy/MM/dd");
        Date myDate;
        try {
            // DateFormat.parse reads from the start of the string and may ignore trailing text. A
            // value in another layout, such as one using slashes, throws ParseException instead.
            myDate = format.parse(date);
            if (IsToday(myDate)) {
                date = "今天";
            } else {
                date = formatTOday.format(myDate);
            }
        } catch (ParseException e) {
            // On failure the method falls back to the current date in slash form, never to "今天",
            // so an unparsable value shows up as today's date in the other style.
            e.printStackTrace();
            myDate = new Date();
            date = formatTOday.format(myDate);
        }
        return date;
    }

    public String getCwID() {
        return cwID;
    }

    public String getCwareID() {
        return cwareID;
    }

    public String getCwareImg() {
        return cwareImg;
    }

    public String getCwareName() {
        return cwareName;
    }

    public String getCwareUrl() {
        return cwareUrl;
    }

    public String getEduSubjectID() {
        return eduSubjectID;
    }

    public int getNextBegineTime() {
        return nextBegineTime;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getSynstatus() {
        return synstatus;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getVideoName() {
        return videoName;
    }

    /** Whether the record is ticked for deletion on the record screen; not stored. */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public void setCwID(String cwID) {
        this.cwID = cwID;
    }

    public void setCwareID(String cwareID) {
        this.cwareID = cwareID;
    }

    public void setCwareImg(String cwareImg) {
        this.cwareImg = cwareImg;
    }

    public void setCwareName(String cwareName) {
        this.cwareName = cwareName;
    }

    public void setCwareUrl(String cwareUrl) {
        this.cwareUrl = cwareUrl;
    }

    public void setEduSubjectID(String eduSubjectID) {
        this.eduSubjectID = eduSubjectID;
    }

    public void setNextBegineTime(int nextBegineTime) {
        this.nextBegineTime = nextBegineTime;
    }

    /**
     * Stores the display text from timeToDay, not the raw value, so getRecordDate returns "今天" or
     * a slash date, and the original time of day is lost.
     */
    public void setRecordDate(String recordDate) {
        String date = timeToDay(recordDate);
        this.recordDate = date;
    }

    public void setSynstatus(String synstatus) {
        this.synstatus = synstatus;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoID(String videoID) {
        this.videoID = videoID;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
