/*
 * Carries the lecture context attached to a question: a question url and number, a courseware
 * source, a site course id and a series video id. It is Parcelable so it can travel inside
 * FaqAskInfo. The Parcel constructor reads the five Strings in the same order writeToParcel writes
 * them.
 */
package com.obdera.accmobile.faq.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FaqJy implements Parcelable {

    public static final Creator<FaqJy> CREATOR = new Creator<FaqJy>() {
        @Override
        public FaqJy createFromParcel(Parcel in) {
            return new FaqJy(in);
        }

        @Override
        public FaqJy[] newArray(int size) {
            return new FaqJy[size];
        }
    };
    /**
     * The fields start as empty text, so getters never return null unless null is set or arrives
     * through a parcel.
     */
    private String jy_url = "";//试题	url
    private String jy_No = "";	//试题序号
    private String lecFromStr = "";//	课件来源
    private String siteCourseID = "";//	视频详情
    private String cwId = "";//	系列课视频的ID号

    public FaqJy() {
    }

    /**
     * The order must match writeToParcel exactly, because Parcel values are read by position;
     * swapping two lines silently exchanges those values.
     */
    protected FaqJy(Parcel in) {
        jy_url = in.readString();
        jy_No = in.readString();
        lecFromStr = in.readString();
        siteCourseID = in.readString();
        cwId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCwId() {
        return cwId;
    }

    public String getJy_No() {
        return jy_No;
    }

    public String getJy_url() {
        return jy_url;
    }

    public String getLecFromStr() {
        return lecFromStr;
    }

    public String getSiteCourseID() {
        return siteCourseID;
    }

    public void setCwId(String cwId) {
        this.cwId = cwId;
    }

    public void setJy_No(String jy_No) {
        this.jy_No = jy_No;
    }

    public void setJy_url(String jy_url) {
        this.jy_url = jy_url;
    }

    public void setLecFromStr(String lecFromStr) {
        this.lecFromStr = lecFromStr;
    }

    public void setSiteCourseID(String siteCourseID) {
        this.siteCourseID = siteCourseID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jy_url);
        dest.writeString(jy_No);
        dest.writeString(lecFromStr);
        dest.writeString(siteCourseID);
        dest.writeString(cwId);
    }
}
