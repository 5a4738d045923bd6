package com.obdera.accmobile.faq.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Exam question a question is asked about.
 */
public class FaqExam implements Parcelable {

    public static final Creator<FaqExam> CREATOR = new Creator<FaqExam>() {
        @Override
        public FaqExam createFromParcel(Parcel in) {
            return new FaqExam(in);
        }

        @Override
        public FaqExam[] newArray(int size) {
            return new FaqExam[size];
        }
    };
    private String QNo = "";
    private String siteCourseID = "";
    private String chapterNum = "";

    public FaqExam() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected FaqExam(Parcel in) {
        QNo = in.readString();
        siteCourseID = in.readString();
        chapterNum = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public String getQNo() {
        return QNo;
    }

    public String getSiteCourseID() {
        return siteCourseID;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setQNo(String QNo) {
        this.QNo = QNo;
    }

    public void setSiteCourseID(String siteCourseID) {
        this.siteCourseID = siteCourseID;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(QNo);
        dest.writeString(siteCourseID);
        dest.writeString(chapterNum);
    }
}
