/*
 * Carries the summary of one exam attempt: total, done, right and wrong question counts, the
 * score, the right rate, seconds spent, paper name, paper ID and total score. It can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the ten fields in exactly the same order and with matching types, because a Parcel holds values
 * by position, not by name. getTotalScore is the only accessor with logic: it substitutes "100"
 * for an empty total score and keeps that value in the field.
 */
package com.obdera.accmobile.newexam.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdera.framework.util.StringUtils;

public class ExamResultBean implements Parcelable {
    private int totalQuesCount;
    private int doneQuesCount;
    private int rightAnswerCount;
    private int wrongAnswerCount;
    /**
     * examScore is a float while rightRate is a double, and the parcel code reads and writes each
     * with the matching type.
     */
    private float examScore;
    private double rightRate;
    private int spendTimeSecond;
    private String paperName;
    private String paperId;
    private String totalScore;

    public ExamResultBean() {

    }


    /**
     * Reads fields in the same order writeToParcel writes them. A new field must go at the same
     * position in both methods, or every later value lands in the wrong field.
     */
    protected ExamResultBean(Parcel in) {
        totalQuesCount = in.readInt();
        doneQuesCount = in.readInt();
        rightAnswerCount = in.readInt();
        wrongAnswerCount = in.readInt();
        examScore = in.readFloat();
        rightRate = in.readDouble();
        spendTimeSecond = in.readInt();
        paperName = in.readString();
        paperId = in.readString();
        totalScore = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a parcel; newArray only allocates an
     * array of the requested size filled with nulls.
     */
    public static final Creator<ExamResultBean> CREATOR = new Creator<ExamResultBean>() {
        @Override
        public ExamResultBean createFromParcel(Parcel in) {
            return new ExamResultBean(in);
        }

        @Override
        public ExamResultBean[] newArray(int size) {
            return new ExamResultBean[size];
        }
    };

    public int getTotalQuesCount() {
        return totalQuesCount;
    }

    public void setTotalQuesCount(int totalQuesCount) {
        this.totalQuesCount = totalQuesCount;
    }

    public int getDoneQuesCount() {
        return doneQuesCount;
    }

    public void setDoneQuesCount(int doneQuesCount) {
        this.doneQuesCount = doneQuesCount;
    }

    public int getRightAnswerCount() {
        return rightAnswerCount;
    }

    public void setRightAnswerCount(int rightAnswerCount) {
        this.rightAnswerCount = rightAnswerCount;
    }

    public int getWrongAnswerCount() {
        return wrongAnswerCount;
    }

    public void setWrongAnswerCount(int wrongAnswerCount) {
        this.wrongAnswerCount = wrongAnswerCount;
    }

    public float getExamScore() {
        return examScore;
    }

    public void setExamScore(float examScore) {
        this.examScore = examScore;
    }

    public double getRightRate() {
        return rightRate;
    }

    public void setRightRate(double rightRate) {
        this.rightRate = rightRate;
    }

    public int getSpendTimeSecond() {
        return spendTimeSecond;
    }

    public void setSpendTimeSecond(int spendTimeSecond) {
        this.spendTimeSecond = spendTimeSecond;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getTotalScore() {
        // Falls back to a full score of 100 when none was set
        if (StringUtils.isEmpty(totalScore)) {
            // The default is written back into the field, so after one call with an empty value a
            // later writeToParcel sends "100" instead of the original empty or null value.
            totalScore = "100";
        }
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only primitives and strings, with no special objects
        // such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalQuesCount);
        dest.writeInt(doneQuesCount);
        dest.writeInt(rightAnswerCount);
        dest.writeInt(wrongAnswerCount);
        dest.writeFloat(examScore);
        dest.writeDouble(rightRate);
        dest.writeInt(spendTimeSecond);
        dest.writeString(paperName);
        dest.writeString(paperId);
        // The raw field is written, not getTotalScore, so a null total score crosses the parcel as
        // null unless the getter ran earlier.
        dest.writeString(totalScore);
    }
}
