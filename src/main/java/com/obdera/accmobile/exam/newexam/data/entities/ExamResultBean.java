/*
 * Summary of a finished exam (question totals, correct and wrong counts, score, correct rate, time
 * used, paper id, remark and full score), passed between Android components as a Parcelable.
 * writeToParcel writes the fields in one fixed order and the Parcel constructor reads them back in
 * that order. CREATOR delegates to ExamResultBeanCreator, which calls that constructor.
 * getFullScore supplies a default when no full score is set.
 */
package com.obdera.accmobile.exam.newexam.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdera.framework.util.StringUtils;

/**
 * //试卷信息
 */

public class ExamResultBean implements Parcelable {
    private int totalCount; // 总数量
    private int answeredCount;//作答数量
    private int correctCount;//正确数量
    private int wrongCount;//错误数量
    private float score;//得分
    private String paperId;//实卷id
    private String remark;//分享
    private String fullScore; // 试卷满分数

    private double rate;// 正确率
    private int useTime;//考试用时

    public ExamResultBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other scrambles every later value. fullScore is read last, after remark.
     */
    protected ExamResultBean(Parcel in) {
        totalCount = in.readInt();
        answeredCount = in.readInt();
        correctCount = in.readInt();
        wrongCount = in.readInt();
        score = in.readFloat();
        rate = in.readDouble();
        useTime = in.readInt();
        paperId = in.readString();
        remark = in.readString();
        fullScore = in.readString();
    }

    /**
     * Android looks up a static field named exactly CREATOR to rebuild the object from a Parcel;
     * the creator class sits in the same package, so it can reach the protected constructor.
     */
    public static final Creator<ExamResultBean> CREATOR = new ExamResultBeanCreator();

    public float getScore() {
        return score;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setAnsweredCount(int answeredCount) {
        this.answeredCount = answeredCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** The title shown on the result card: the paper name, which the do-question screen stores as the remark. */
    public String getTitle() {
        return remark;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public double getRate() {
        return rate;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public void setFullScore(String fullScore) {
        this.fullScore = fullScore;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int describeContents() {
        // Zero because none of the parcelled fields is a file descriptor.
        return 0;
    }

    public String getFullScore() {
        // When StringUtils.isEmpty reports the stored value empty, the field itself is overwritten
        // with "100", so a later writeToParcel also writes "100" rather than the empty value.
        if (StringUtils.isEmpty(this.fullScore))
            fullScore = "100";
        return fullScore;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalCount);
        dest.writeInt(this.answeredCount);
        dest.writeInt(this.correctCount);
        dest.writeInt(this.wrongCount);
        // score is written as a float and rate as a double; swapping these two calls would shift
        // every byte the reader expects after them.
        dest.writeFloat(this.score);
        dest.writeDouble(this.rate);
        dest.writeInt(this.useTime);
        dest.writeString(this.paperId);
        dest.writeString(this.remark);
        dest.writeString(this.fullScore);
    }
}
