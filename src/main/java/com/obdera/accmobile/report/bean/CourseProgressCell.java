/*
 * Holds the course-progress card: the percent of people beaten, the listening progress percent and
 * a prompt, with an ErrorWarnable flag. Numbers start at 0 and the prompt at an empty string; the
 * fields are public, so writing them directly or through the setters has the same effect.
 */
package com.obdera.accmobile.report.bean;

import java.io.Serializable;

public class CourseProgressCell implements Serializable, ErrorWarnable {
	/**
	 * Key string naming this cell; what uses it lies outside this class.
	 */
	public static final String KEY = "CwareProgress";
	private static final long serialVersionUID = 170506362286160511L;
	/** 打败人数 */
	public float beatPeoplepPercent = 0;
	/** 视听进度 */
	public float studyTimePercent = 0;
	/** 提示语 */
	public String prompt = "";
	private boolean isError = false;

	public float getBeatPeoplepPercent() {
		return beatPeoplepPercent;
	}

	public String getPrompt() {
		return prompt;
	}

	public float getStudyTimePercent() {
		return studyTimePercent;
	}

	@Override
	public boolean isError() {
		return isError;
	}

	public void setBeatPeoplepPercent(float beatPeoplepPercent) {
		this.beatPeoplepPercent = beatPeoplepPercent;
	}

	@Override
	public void setError(boolean isError) {
		this.isError = isError;
	}

	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}

	public void setStudyTimePercent(float studyTimePercent) {
		this.studyTimePercent = studyTimePercent;
	}
}
