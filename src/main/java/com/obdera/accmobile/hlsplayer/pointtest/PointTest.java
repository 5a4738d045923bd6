package com.obdera.accmobile.hlsplayer.pointtest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The parcel layout is name, id, type, level, desc, title, course id, courseware id. The
 * constructor and writeToParcel must keep that same order, or every later field reads the wrong
 * value.
 */
public class PointTest implements Parcelable {
	private String pointName;// 提问
	private String pointType;// d，z，t
	@SuppressWarnings("unused")
	private int pointLevel;// 个数
	private String pointId;
	private String pointTitle;
	private String pointDesc;
	private String courseId;// 网站课程ID
	private String cwId;// 课件ID

	public PointTest() {
	}

	protected PointTest(Parcel in) {
		pointName = in.readString();
		pointId = in.readString();
		pointType = in.readString();
		pointLevel = in.readInt();
		pointDesc = in.readString();
		pointTitle = in.readString();
		courseId = in.readString();
		cwId = in.readString();
	}


	public String getPointTitle() {
		return pointTitle;
	}

	public void setPointLevel(int pointLevel) {
		this.pointLevel = pointLevel;
	}

	public void setPointTitle(String pointTitle) {
		this.pointTitle = pointTitle;
	}

	public String getPointName() {
		return pointName;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public String getPointType() {
		return pointType;
	}

	public void setPointType(String pointType) {
		this.pointType = pointType;
	}

	/**
	 * Maps pointType to 1, 2 or 3. A null or unknown type falls back to 1, the same code as d.
	 */
	public int resolveTypeCode() {
		int typeCode = 1;
		if ("d".equals(pointType))
			typeCode = 1;
		else if ("z".equals(pointType))
			typeCode = 2;
		else if ("t".equals(pointType))
			typeCode = 3;
		return typeCode;
	}

	public void setPointDesc(String pointDesc) {
		this.pointDesc = pointDesc;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getPointDesc() {
		return pointDesc;
	}

	public void setPointId(String pointId) {
		this.pointId = pointId;
	}

	public String getPointId() {
		return pointId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(pointName);
		dest.writeString(pointId);
		dest.writeString(pointType);
		dest.writeInt(pointLevel);
		dest.writeString(pointDesc);
		dest.writeString(pointTitle);
		dest.writeString(courseId);
		dest.writeString(cwId);
	}

	/** The site course the test belongs to, as set by {@link #setCourseId}. */
	public String getSiteCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCwId() {
		return cwId;
	}

	public void setCwId(String cwId) {
		this.cwId = cwId;
	}

	/** A point's test is identified by the point's id. */
	public String getTestId() {
		return pointId;
	}

	/** How the point's test is opened: the type code of {@link #resolveTypeCode}, as text. */
	public String getPointOpenType() {
		return String.valueOf(resolveTypeCode());
	}

	/** The business type reported with the test's wrong answers: the point's type code. */
	public int getBizType() {
		return resolveTypeCode();
	}

	public static final Creator<PointTest> CREATOR = new PointTestCreator();
}
