package com.obdera.accmobile.faq.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chapter of a course's chapter list, offered when a question is tied to a chapter.
 */
public class FaqChapterMsg implements Parcelable {

    public static final Creator<FaqChapterMsg> CREATOR = new Creator<FaqChapterMsg>() {
        @Override
        public FaqChapterMsg createFromParcel(Parcel in) {
            return new FaqChapterMsg(in);
        }

        @Override
        public FaqChapterMsg[] newArray(int size) {
            return new FaqChapterMsg[size];
        }
    };
    private String chapterID = "";
    private String chapterName = "";

    public FaqChapterMsg() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected FaqChapterMsg(Parcel in) {
        chapterID = in.readString();
        chapterName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getChapterID() {
        return chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterID(String chapterID) {
        this.chapterID = chapterID;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapterID);
        dest.writeString(chapterName);
    }
}
