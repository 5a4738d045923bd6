package com.obdera.accmobile.newexam.oldentity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A knowledge point of the error book or favourites with the number of its questions there, as
 * the error-store API lists it.
 */
public class PointWithCount implements Parcelable {

    private String pointID;

    private String pointName;

    private String pointYear;

    /**
     * The wrong-question count, or the favourite count for the favourites list.
     */
    private String pointErrorQuesCnt;

    private String rowNum;

    private String siteCourseID;

    public PointWithCount() {
    }

    /**
     * Read order must match writeToParcel.
     */
    protected PointWithCount(Parcel in) {
        this.pointID = in.readString();
        this.pointName = in.readString();
        this.pointYear = in.readString();
        this.pointErrorQuesCnt = in.readString();
        this.rowNum = in.readString();
        this.siteCourseID = in.readString();
    }

    public String getPointID() {
        return pointID;
    }

    public void setPointID(String pointID) {
        this.pointID = pointID;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setPointYear(String pointYear) {
        this.pointYear = pointYear;
    }

    public String getPointErrorQuesCnt() {
        return pointErrorQuesCnt;
    }

    public void setPointErrorQuesCnt(String pointErrorQuesCnt) {
        this.pointErrorQuesCnt = pointErrorQuesCnt;
    }

    public void setRowNum(String rowNum) {
        this.rowNum = rowNum;
    }

    public String getSiteCourseID() {
        return siteCourseID;
    }

    public void setSiteCourseID(String siteCourseID) {
        this.siteCourseID = siteCourseID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pointID);
        dest.writeString(pointName);
        dest.writeString(pointYear);
        dest.writeString(pointErrorQuesCnt);
        dest.writeString(rowNum);
        dest.writeString(siteCourseID);
    }

    public static final Parcelable.Creator<PointWithCount> CREATOR = new PointWithCountCreator();
}
