/*
 * Models one playback history record as strings plus a progress double and an int length. Setting
 * time also derives recordDate. The text is parsed as year-month-day with a 24-hour time, then
 * shown as "今天" when it falls on the current calendar day, or as a slash-separated year/month/day
 * otherwise. Because setTime and setRecordDate both write recordDate, whichever runs last wins.
 */
package com.obdera.accmobile.course.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class History {

	private String courseID;
	private String courseName;
	private String cwID;
	private String cwareName;
	private String cwareUrl;
	private String cwareid;
	private String imgUrl;
	private int length;
	private String majorID;
	private String mobileTitle;
	private String partName;
	private double progress;
	private String recordDate;
	private String studyDate;
	private String studyTime;
	/**
	 * Starts as an empty string, unlike the other fields, so an unset subject reads as "" until a
	 * setter replaces it.
	 */
	private String subjectID = "";
	private String subjectName;
	private String time;
	private String uid;
	private String videoName;
	private String videoid;

	public History() {
	}

	/**
	 * Compares year and day-of-year in the default time zone and calendar, so the same day-of-year
	 * in another year gives false. The throws clause makes callers handle ParseException, though
	 * the body itself throws nothing checked.
	 */
	public static boolean IsToday(Date date) throws ParseException {
		Calendar pre = Calendar.getInstance();
		Date predate = new Date(System.currentTimeMillis());
		pre.setTime(predate);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
			int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
			return diffDay == 0 ? true : false;
		}
		return false;
	}

	/**
	 * A well-formed stamp on today's date gives "今天" whatever its hour; a malformed one is logged
	 * and replaced by today's date in slash form, not "今天". A null stime makes SimpleDateFormat
	 * throw NullPointerException, which is not caught here.
	 */
	private String timeToDay(String stime) {
		String day = "";

		// Formatters are local to each call, so no SimpleDateFormat instance, which is not
		// thread-safe, is shared. Parsing is lenient by default, so out-of-range fields roll over
		// rather than fail.
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat day1 = new SimpleDateFormat("yyyy/MM/dd");
		try {
			Date parse = time.parse(stime);
			if (IsToday(parse)) {
				day = "今天";
			} else {
				day = day1.format(parse);
			}

		} catch (ParseException e) {
			e.printStackTrace();
			day = day1.format(new Date());
		}
		return day;
	}

	public String getCourseID() {
		return courseID;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getCwID() {
		return cwID;
	}

	public String getCwareName() {
		return cwareName;
	}

	public String getCwareUrl() {
		return cwareUrl;
	}

	public String getCwareid() {
		return cwareid;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getLength() {
		return length;
	}

	public String getMajorID() {
		return majorID;
	}

	public String getMobileTitle() {
		return mobileTitle;
	}

	public String getPartName() {
		return partName;
	}

	public double getProgress() {
		return progress;
	}

	public String getRecordDate() {
		return recordDate;
	}

	public String getStudyDate() {
		return studyDate;
	}

	public String getStudyTime() {
		return studyTime;
	}

	public String getSubjectID() {
		return subjectID;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getTime() {
		return time;
	}

	public String getUid() {
		return uid;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getVideoid() {
		return videoid;
	}

	public void setCourseID(String courseID) {
		this.courseID = courseID;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCwID(String cwID) {
		this.cwID = cwID;
	}

	public void setCwareName(String cwareName) {
		this.cwareName = cwareName;
	}

	public void setCwareUrl(String cwareUrl) {
		this.cwareUrl = cwareUrl;
	}

	public void setCwareid(String cwareid) {
		this.cwareid = cwareid;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public void setMajorID(String majorID) {
		this.majorID = majorID;
	}

	public void setMobileTitle(String mobileTitle) {
		this.mobileTitle = mobileTitle;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	public void setRecordDate(String recordDate) {
		this.recordDate = recordDate;
	}

	public void setStudyDate(String studyDate) {
		this.studyDate = studyDate;
	}

	public void setStudyTime(String studyTime) {
		this.studyTime = studyTime;
	}

	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;

	}

	/**
	 * recordDate is computed from the clock at call time, so a record set earlier in the day keeps
	 * "今天" after midnight until setTime runs again.
	 */
	public void setTime(String time) {
		this.time = time;
		this.recordDate = timeToDay(time);
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoid(String videoid) {
		this.videoid = videoid;
	}

}
