/*
 * Packs a chapter lookup result for passing between Android components: a code string, a list of
 * FaqInfo entries and a list of FaqChapterMsg entries. Both lists travel as typed lists, so each
 * element type must supply a CREATOR, and the read order must match the write order.
 */
package com.obdera.accmobile.faq.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 提问中章节内容
 */
public class FaqChapterInfo implements Parcelable {

    public static final Creator<FaqChapterInfo> CREATOR = new Creator<FaqChapterInfo>() {
        @Override
        public FaqChapterInfo createFromParcel(Parcel in) {
            return new FaqChapterInfo(in);
        }

        @Override
        public FaqChapterInfo[] newArray(int size) {
            return new FaqChapterInfo[size];
        }
    };
    private String code;//	1:表示有章节知识点，2:表示无章节知识点）
    private List<FaqInfo> faqInfos;//章节知识点提问信息
    private List<FaqChapterMsg> faqChapterMsgs;//章节信息

    public FaqChapterInfo() {
    }

    /**
     * Reads code, then faqInfos, then faqChapterMsgs, in the same order writeToParcel writes them.
     * createTypedArrayList returns null when a null list was written, so a missing list stays null
     * after the round trip.
     */
    protected FaqChapterInfo(Parcel in) {
        code = in.readString();
        faqInfos = in.createTypedArrayList(FaqInfo.CREATOR);
        faqChapterMsgs = in.createTypedArrayList(FaqChapterMsg.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public List<FaqChapterMsg> getFaqChapterMsgs() {
        return faqChapterMsgs;
    }

    public List<FaqInfo> getFaqInfos() {
        return faqInfos;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFaqChapterMsgs(List<FaqChapterMsg> faqChapterMsgs) {
        this.faqChapterMsgs = faqChapterMsgs;
    }

    public void setFaqInfos(List<FaqInfo> faqInfos) {
        this.faqInfos = faqInfos;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeTypedList(faqInfos);
        dest.writeTypedList(faqChapterMsgs);
    }
}
