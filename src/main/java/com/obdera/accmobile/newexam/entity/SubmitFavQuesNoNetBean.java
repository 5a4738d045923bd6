/*
 * Describes one question's favorite state with four String properties, passed through unchanged.
 */
package com.obdera.accmobile.newexam.entity;

public class SubmitFavQuesNoNetBean {
	/**
	 * A String rather than a boolean, so any text is accepted; which values mean favorited is
	 * fixed by the code that fills and reads it.
	 */
	private String isFav; // 是否收藏
	private String lastTime; // 更新时间
	private String parentID; // 父题编号
	private String questionID; // 题编号

	public String getIsFav() {
		return isFav;
	}

	public String getLastTime() {
		return lastTime;
	}

	public String getParentID() {
		return parentID;
	}

	public String getQuestionID() {
		return questionID;
	}

	public void setIsFav(String isFav) {
		this.isFav = isFav;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setParentID(String parentID) {
		this.parentID = parentID;
	}

	public void setQuestionID(String questionID) {
		this.questionID = questionID;
	}
}
