/*
 * Holds the question-practice card: workload text, accuracy with its rating prompt and beaten
 * percentage, and proficiency with its rating prompt. Fields are public with getters only, so
 * values are assigned directly; the strings have no initial value and read as null until set,
 * while the floats start at 0.
 */
package com.obdera.accmobile.report.bean;

import java.io.Serializable;

/**
 * 做题提示实体类
 * 
 */
public class QuestionCell implements Serializable, ErrorWarnable {

	private static final long serialVersionUID = -8069914939582488724L;
	/** 题量情况 */
	public String situation;
	/** 做题正确率 */
	public float accuracy;
	/** 做题正确率评价语 */
	public String accuracyPrompt;
	/** 做题正确率击败百分比 */
	public float avgaccuracy;
	/** 做题熟练度 */
	public float proficiency;
	/** 做题熟练度评价语 */
	public String proficiencyPrompt;
	private boolean isError = false;

	public float getAccuracy() {
		return accuracy;
	}

	public String getAccuracyPrompt() {
		return accuracyPrompt;
	}

	public float getAvgaccuracy() {
		return avgaccuracy;
	}

	public float getProficiency() {
		return proficiency;
	}

	public String getProficiencyPrompt() {
		return proficiencyPrompt;
	}

	public String getSituation() {
		return situation;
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
