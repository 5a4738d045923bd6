/*
 * Models one exercise question: identity and parent links, type and view names, scores, counts,
 * content, the correct and user answers, options, analysis and related points. Most members just
 * store values; two compute. getCommitPaperState grades the user answer against the stored answer
 * and option list and returns one of the answer-state constants, and getViewTypeName fills in a
 * missing view name from the type ID through QuestionTypeUtils and keeps it. serialVersionUID
 * keeps serialized forms readable across builds that keep the same value.
 */
package com.obdera.accmobile.newexam.entity;

import com.obdera.accmobile.exam.entity.Option;
import android.text.TextUtils;

import com.obdera.accmobile.newexam.entity.doquesiton.AboutPoint;
import com.obdera.accmobile.newexam.utils.QuestionTypeUtils;
import com.obdera.framework.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable{
	/**习题功能**/
	/**该题有做过但完全没答对**/
	public static final int ERROR_ANSWER = 4;
	/**该题有做正确**/
	public static final int CORRECT_ANSWER = 3;
	/**该题有做但不知道对不对**/
	public static final int HAVE_ANSWER = 2;
	/**该题没做**/
	public static final int NO_ANSWER = 0;

	/**
	 * Java serialization checks this value when reading; changing it makes previously serialized
	 * Question objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -6098328648593236487L;

	private String Id; // 习题的id

	private String siteCourseID;

	private String parentID; // 父题id

	private int quesTypeID; // 题目类型

	private String quesViewType; // 题目试图

	private String viewTypeName; // 题目试图分类

	private float score; // 整题的分数

	private float splitScore; // 小题的分数

	/**
	 * Starts as "0", not null, so a fresh question reads a zero count; rightPercent below does the
	 * same. setTotalCount can still store null.
	 */
	private String totalCount = "0"; // 做题人数

	private String status; // 是否可见

	private String creator;
	private String createTime;
	private String modifyStatus;

	private int rowNum; // 序号

	private String rightPercent = "0";// 正确率
	private boolean isNoData;// 显示无数据

	private String content; // 答案，和选项

	private String userAnswer; // 用户答案

	private String answer; // 习题的正确答案

	private String limitMinute; // 错题考试时间

	private boolean isDone; // 题目是否做完

	private String lastTime; // 最后做的答案时间

	private String parentContent; // 父题内容

	/**
	 * Options may be null until set. getCommitPaperState treats a null list as having no options.
	 */
	private List<Option> Options; // 多选题选项

	private String optNum; // 选项总个数

	private String analysis; // 解析

	private List<AboutPoint> points; // 习题相关考点

	private String practiceDate; // 习题时间

	private String practiceID; // 套卷id

	/** 做习题 **/
	public String getAnalysis() {
		return analysis;
	}

	public String getAnswer() {
		return answer;
	}

	/**** 试卷特有 ********/
	/**
	 * 返回答题状态
	 */
	public int getCommitPaperState() {
		// TextUtils.isEmpty treats both null and "" as empty, so both give NO_ANSWER; a blank " "
		// is not empty and goes on to be graded.
		if (TextUtils.isEmpty(getUserAnswer())) {
			return NO_ANSWER;
		} else {

			// With no options, the answer cannot be checked against a key, so the question is only
			// marked as answered. A null Options list counts as no options.
			if (Options == null || Options.size() == 0) {
				return HAVE_ANSWER;

			} else {
				// Exact, case-sensitive String match: user "AB" against answer "AB" gives
				// CORRECT_ANSWER (3), while "BA" or "ab" against "AB" gives ERROR_ANSWER (4); a
				// null answer also gives 4, since equals(null) is false.
				if (userAnswer.equals(answer)) {
					return CORRECT_ANSWER;
				}
				// 错误答案
				return Question.ERROR_ANSWER;
			}
		}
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

	/**
	 * Returns the stored list itself; emptying it through this reference changes grading, since an
	 * empty list makes getCommitPaperState return HAVE_ANSWER.
	 */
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

	public String getRightPercent() {
		return rightPercent;
	}

	public int getRowNum() {
		return rowNum;
	}

	public float getScore() {
		return score;
	}

	public String getSiteCourseID() {
		return siteCourseID;
	}

	public float getSplitScore() {
		return splitScore;
	}

	public String getStatus() {
		return status;
	}

	public String getTotalCount() {
		return totalCount;
	}

	/**
	 * 返回用户答案
	 */
	public String getUserAnswer() {
		return userAnswer;
	}

	/**
	 * Fills the name lazily: when StringUtils.isEmpty reports it empty, the type ID is turned into
	 * text, e.g. quesTypeID 5 becomes "5", looked up, and the result is stored in the field. Later
	 * calls return the stored name, so changing quesTypeID afterward has no effect unless
	 * setViewTypeName clears the name first.
	 */
	public String getViewTypeName() {
		// 未设置时按题目类型取名称
		if (StringUtils.isEmpty(viewTypeName)) {
			viewTypeName = QuestionTypeUtils.getQuestionTypeName(quesTypeID + "");
		}
		return viewTypeName;
	}

	public boolean isDone() {
		return isDone;
	}

	public boolean isNoData() {
		return isNoData;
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

	/**
	 * Sets the field isDone; with accessor isDone() and setter setDone, JavaBean introspection
	 * sees this as a property named done. isNoData and setNoData pair the same way.
	 */
	public void setDone(boolean isDone) {
		this.isDone = isDone;
	}

	/**
	 * The field is named Id with a capital I, but the accessors make the bean property id; Options
	 * and setOptions follow the same pattern.
	 */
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

	public void setNoData(boolean isNoData) {
		this.isNoData = isNoData;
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

	public void setRightPercent(String rightPercent) {
		this.rightPercent = rightPercent;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setSiteCourseID(String siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	public void setSplitScore(float splitScore) {
		this.splitScore = splitScore;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public void setViewTypeName(String viewTypeName) {
		this.viewTypeName = viewTypeName;
	}
}
