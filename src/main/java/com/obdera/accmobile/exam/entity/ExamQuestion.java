/*
 * Serializable model of a question inside a paper, holding its text, options, answer, scores,
 * parent question and per-user figures such as error count, last time and a favorite flag.
 * Identity rests only on questionID: equals and hashCode both read it, so two instances with the
 * same id match in sets and maps whatever their other fields hold.
 */
package com.obdera.accmobile.exam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷中的问题实体类
 */
public class ExamQuestion implements Serializable {
	/**
	 * 解析
	 */
	private String analysis;
	/**
	 * 正确率
	 */
	private String correctRate;
	/**
	 * 错误次数
	 */
	private String errorTimes;
	/**
	 * 序列化
	 */
	private static final long serialVersionUID = -6179182141933844369L;
	/**
	 * 内容
	 */
	private String content;
	/**
	 * 当前状态
	 */
	private String currStatus;
	/**
	 * 最近做的时间
	 */
	private String lastTime;
	/**
	 * 选项列表
	 */
	private List<Option> optionList;
	/**
	 * 父问题ID
	 */
	private String parentID;
	/**
	 * 问题类型
	 */
	private String quesType;
	/**
	 * 问题显示类型
	 */
	private String quesViewType;
	/**
	 * 问题ID
	 */
	private String questionID;
	/**
	 * 问题ID+cnt
	 */
	private String questionIDCnt;
	/**
	 * 标准答案
	 */
	private String rightAnswer;
	/**
	 * 问题分数
	 */
	private String score;
	/**
	 * 站点课程ID
	 */
	private String siteCourseID;
	/**
	 * 拆分分数
	 */
	private String splitScore;
	/**
	 * 父问题的内容
	 */
	private String parentContent;

	/**
	 * 是否是收藏的题
	 */
	private boolean isFav;

	private String viewTypeName;

	/**
	 * 按问题ID判断相等
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass() rather than using instanceof means an instance of a subclass is
		// never equal to a plain ExamQuestion, even with the same questionID.
		if (o == null || o.getClass() != ExamQuestion.class) {
			return false;
		}
		ExamQuestion other = (ExamQuestion) o;
		// Only questionID is compared, so two copies with different status or answers are still
		// equal; questionID must be set on this instance before equals is called.
		return questionID.equals(other.getQuestionID());
	}

	public String getAnalysis() {
		return analysis;
	}

	public String getContent() {
		return content;
	}

	public String getCorrectRate() {
		return correctRate;
	}

	public String getCurrStatus() {
		return currStatus;
	}

	public String getErrorTimes() {
		return errorTimes;
	}

	public String getLastTime() {
		return lastTime;
	}

	/**
	 * Returns the stored option list by reference; it is null until setOptionList is called.
	 */
	public List<Option> getOptionList() {
		return optionList;
	}

	public String getParentContent() {
		return parentContent;
	}

	public String getParentID() {
		return parentID;
	}

	public String getQuesType() {
		return quesType;
	}

	/**
	 * quesViewType and viewTypeName are separate fields set independently of each other.
	 */
	public String getQuesViewType() {
		return quesViewType;
	}

	public String getQuestionID() {
		return questionID;
	}

	public String getQuestionIDCnt() {
		return questionIDCnt;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}

	public String getScore() {
		return score;
	}

	public String getSiteCourseID() {
		return siteCourseID;
	}

	public String getSplitScore() {
		return splitScore;
	}

	public String getViewTypeName() {
		return viewTypeName;
	}

	/**
	 * 按问题ID计算哈希值
	 */
	@Override
	public int hashCode() {
		// Must stay consistent with equals, which also uses only questionID; changing questionID
		// after the object is put in a HashSet or used as a HashMap key leaves it in the wrong
		// bucket.
		return questionID.hashCode();
	}

	public boolean isFav() {
		return isFav;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCorrectRate(String correctRate) {
		this.correctRate = correctRate;
	}

	public void setCurrStatus(String currStatus) {
		this.currStatus = currStatus;
	}

	public void setErrorTimes(String errorTimes) {
		this.errorTimes = errorTimes;
	}

	public void setFav(boolean isFav) {
		this.isFav = isFav;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setOptionList(List<Option> optionList) {
		this.optionList = optionList;
	}

	public void setParentContent(String parentContent) {
		this.parentContent = parentContent;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public void setQuesType(String quesType) {
		this.quesType = quesType;
	}

	public void setQuesViewType(String quesViewType) {
		this.quesViewType = quesViewType;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}

	/**
	 * questionIDCnt is stored as given and takes no part in equals or hashCode, so it does not
	 * affect identity.
	 */
	public void setQuestionIDCnt(String questionIDCnt) {
		this.questionIDCnt = questionIDCnt;
	}

	public void setRightAnswer(String rightAnswer) {
		this.rightAnswer = rightAnswer;
	}

	/**
	 * score and splitScore are both strings; nothing here converts them or checks that they are
	 * numeric.
	 */
	public void setScore(String score) {
		this.score = score;
	}

	public void setSiteCourseID(String siteCourseID) {
		this.siteCourseID = siteCourseID;
	}

	public void setSplitScore(String splitScore) {
		this.splitScore = splitScore;
	}

	public void setViewTypeName(String viewTypeName) {
		this.viewTypeName = viewTypeName;
	}

}
