package com.obdera.accmobile.faq.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Chapter a question is asked about, with the values entered for the chapter's inputs.
 */
public class FaqAskChapter implements Parcelable {

    public static final Creator<FaqAskChapter> CREATOR = new Creator<FaqAskChapter>() {
        @Override
        public FaqAskChapter createFromParcel(Parcel in) {
            return new FaqAskChapter(in);
        }

        @Override
        public FaqAskChapter[] newArray(int size) {
            return new FaqAskChapter[size];
        }
    };
    private String chapterName = "";
    private String chapterNum = "";
    private String measureNumber = "";
    private String pageNum = "";
    private String questionNum = "";
    // entered values keyed by request parameter
    private HashMap<String, String> chapterMap;

    public FaqAskChapter() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    @SuppressWarnings("unchecked")
    protected FaqAskChapter(Parcel in) {
        chapterName = in.readString();
        chapterNum = in.readString();
        measureNumber = in.readString();
        pageNum = in.readString();
        questionNum = in.readString();
        chapterMap = (HashMap<String, String>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public HashMap<String, String> getChapterMap() {
        return chapterMap;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public String getMeasureNumber() {
        return measureNumber;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setChapterMap(HashMap<String, String> chapterMap) {
        this.chapterMap = chapterMap;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setMeasureNumber(String measureNumber) {
        this.measureNumber = measureNumber;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chapterName);
        dest.writeString(chapterNum);
        dest.writeString(measureNumber);
        dest.writeString(pageNum);
        dest.writeString(questionNum);
        dest.writeSerializable(chapterMap);
    }
}
