/*
 * Holds the question-progress card: percent of people beaten, question progress percent and a
 * description, plus the error flag. With no setters, values go straight into the public fields;
 * the description starts empty and the floats at 0.
 */
package com.obdera.accmobile.report.bean;

import java.io.Serializable;

/**
 * 做题总人数百分比实体类
 * 
 */
public class QuestionProgressCell implements Serializable, ErrorWarnable {

	private static final long serialVersionUID = 9152839076154115288L;
	/** 所击败人数的 百分比 */
	public float beatPeoplepPercent;
	/** 做题进度的百分比 */
	public float doQuestionPercent;
	/** 做题达成情况提示语 */
	public String doQuestionPercentDesc = "";
	private boolean isError = false;

	public float getBeatPeoplepPercent() {
		return beatPeoplepPercent;
	}

	public float getDoQuestionPercent() {
		return doQuestionPercent;
	}

	public String getDoQuestionPercentDesc() {
		return doQuestionPercentDesc;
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
