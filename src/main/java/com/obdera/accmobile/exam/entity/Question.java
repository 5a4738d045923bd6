/*
 * Serializable question record: content, options, correct and user answers, scoring, practice
 * metadata and statistics. getCommitPaperState derives an answer state from userAnswer, answer and
 * the Options list. getViewTypeName lazily fills and caches a type label from quesTypeID. The
 * isDone and isNoData flags are stored on their own; neither method reads them.
 */
package com.obdera.accmobile.exam.entity;

import android.text.TextUtils;

import com.obdera.accmobile.exam.newexam.util.ExamUtils;
import com.obdera.framework.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {

    /**
     * A fixed ID keeps previously serialized Question objects readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = -6098328648593236487L;
    /**
     * These answer-state codes are 0, 2, 3 and 4. No constant here has the value 1, so a caller
     * switching on these codes should not expect it.
     */
    public static final int NO_ANSWER = 0;               //未作答
    public static final int HAVE_ANSWER = 2;             //无选项的题已作答
    public static final int CORRECT_ANSWER = 3;          //选择题回答正确
    public static final int ERROR_ANSWER = 4;            //选择回答错误
    /**
     * Field names Options and Id start with a capital, so their setters assign them without this.
     */
    private List<Option> Options;
    private String analysis;
    private String answer;
    private String content;
    private String createTime;
    private String creator;
    private String Id;
    private String lastTime;
    private String limitMinute;
    private String modifyStatus;
    private String optNum;
    private String parentContent;
    private String parentID;
    private List<AboutPoint> points;
    private String practiceDate;
    private String practiceID;
    private int quesTypeID;
    private String quesViewType;
    private String status;
    private float score;
    private int rowNum;
    private String siteCourseID;
    /**
     * Defaults to the text "0" rather than null, so callers can parse it before any value is set.
     * rightPercent follows the same rule.
     */
    private String totalCount = "0";
    private float splitScore;
    private String userAnswer;
    private String rightPercent = "0";
    private String viewTypeName;
    private boolean isNoData;
    private boolean isDone;

    public String getRightPercent() {
        return rightPercent;
    }

    public void setRightPercent(String rightPercent) {
        this.rightPercent = rightPercent;
    }

    public float getSplitScore() {
        return splitScore;
    }

    public void setSplitScore(float splitScore) {
        this.splitScore = splitScore;
    }

    /**
     * true为已做此题
     **/
    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean isDone) {
        this.isDone = isDone;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * 通过用户答案获取试题提交状态
     */
    public int getCommitPaperState() {
        // The order of checks matters. An empty or null userAnswer gives NO_ANSWER before Options
        // is touched. Otherwise Options must be non-null, and an empty list means a question
        // without choices, which gives HAVE_ANSWER. Otherwise the answer is compared as an exact,
        // case-sensitive string. For example, with answer "AB", user "AB" gives 3, user "BA" gives
        // 4, user "" gives 0, and any text with zero options gives 2.
        String commitUserAnswer = getUserAnswer();
        if (TextUtils.isEmpty(commitUserAnswer)) {
            return NO_ANSWER;
        }

        if (Options.size() == 0) {//当选项为0的时候，所属为解答题，点击下一题时需记录回答状态
            return HAVE_ANSWER;
        }
        if (commitUserAnswer.equals(answer)) {
            return CORRECT_ANSWER;
        } else {
            return ERROR_ANSWER;
        }
    }

    /**
     * 是否无数据
     */
    public boolean isNoData() {
        return isNoData;
    }

    public void setNoData(boolean isNoData) {
        this.isNoData = isNoData;
    }

    public String getViewTypeName() {
        if (StringUtils.isEmpty(viewTypeName)) {
            // The int is turned into text, so 5 becomes "5". The result is cached in the field, so
            // a later setQuesTypeID does not change the label unless setViewTypeName first clears
            // it to null or empty.
            viewTypeName = ExamUtils.getQuestionTypeName(quesTypeID + "");
        }
        return viewTypeName;
    }

    public void setViewTypeName(String viewTypeName) {
        this.viewTypeName = viewTypeName;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getSiteCourseID() {
        return siteCourseID;
    }

    public void setSiteCourseID(String siteCourseID) {
        this.siteCourseID = siteCourseID;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getAnswer() {
        return answer;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getId() {
        return Id;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getLimitMinute() {
        return limitMinute;
    }

    public String getModifyStatus() {
        return modifyStatus;
    }

    public String getOptNum() {
        return optNum;
    }

    public List<Option> getOptions() {
        return Options;
    }

    public String getParentContent() {
        return parentContent;
    }

    public String getParentID() {
        return parentID;
    }

    public List<AboutPoint> getPoints() {
        return points;
    }

    public String getPracticeDate() {
        return practiceDate;
    }

    public String getPracticeID() {
        return practiceID;
    }

    public int getQuesTypeID() {
        return quesTypeID;
    }

    public String getQuesViewType() {
        return quesViewType;
    }

    public String getStatus() {
        return status;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLimitMinute(String limitMinute) {
        this.limitMinute = limitMinute;
    }

    public void setModifyStatus(String modifyStatus) {
        this.modifyStatus = modifyStatus;
    }

    public void setOptNum(String optNum) {
        this.optNum = optNum;
    }

    public void setOptions(List<Option> options) {
        Options = options;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setPoints(List<AboutPoint> points) {
        this.points = points;
    }

    public void setPracticeDate(String practiceDate) {
        this.practiceDate = practiceDate;
    }

    public void setPracticeID(String practiceID) {
        this.practiceID = practiceID;
    }

    public void setQuesTypeID(int quesTypeID) {
        this.quesTypeID = quesTypeID;
    }

    public void setQuesViewType(String quesViewType) {
        this.quesViewType = quesViewType;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
