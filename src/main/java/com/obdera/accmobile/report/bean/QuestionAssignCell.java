/*
 * Holds the question-time distribution card: a prompt, pie slices for chapter practice time, the
 * time-achievement text and the percent of people beaten. There are getters but no setters, so
 * producers fill the public fields directly; the slice list and the strings start empty.
 */
package com.obdera.accmobile.report.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 做题时间分布实体类
 * 
 */
public class QuestionAssignCell implements Serializable, ErrorWarnable {

	private static final long serialVersionUID = -8892612682073931052L;
	/** 做题时间分布提示语 */
	public String questionPrompt = "";
	/** 章节练习时间 */
	public List<PieItem> chapterPieItems = new ArrayList<PieItem>();
	/*** 做题时间达成百分比 */
	public String timePercentState = "";
	/** 当前进度所击败人数的 百分比 */
	public float currentpercent;
	/**
	 * Starts false; only setError changes it.
	 */
	private boolean isError = false;

	public List<PieItem> getChapterPieItems() {
		return chapterPieItems;
	}

	public float getCurrentpercent() {
		return currentpercent;
	}

	public String getQuestionPrompt() {
		return questionPrompt;
	}

	public String getTimePercentState() {
		return timePercentState;
	}

	@Override
	public boolean isError() {
		return isError;
	}

	@Override
	public void setError(boolean isError) {
		this.isError = isError;
	}

}
