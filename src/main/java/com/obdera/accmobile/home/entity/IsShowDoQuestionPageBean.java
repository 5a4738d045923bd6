package com.obdera.accmobile.home.entity;

/**
 * 模块实体类，能否练习的bean
 */
public class IsShowDoQuestionPageBean {
	// feildName	dataType	Length	required	Note
	// eduSubjectID	Int	8	Y	科目ID
	// isQuestions	Int				Y 	Character 1 	是否显示高效练习栏目 1：显示0：不显示
	// status	Int				Y	Character 1	联网状态 1：联网0：不联网
	private String eduSubjectID;
	/**
	 * Both flags are held as strings even though the table above lists them as Int, so compare
	 * against "1" or "0" as text.
	 */
	private String isQuestions;
	private String status;

	public String getEduSubjectID() {
		return eduSubjectID;
	}

	public String getIsQuestions() {
		return isQuestions;
	}

	public String getStatus() {
		return status;
	}

	public void setEduSubjectID(String eduSubjectID) {
		this.eduSubjectID = eduSubjectID;
	}

	public void setIsQuestions(String isQuestions) {
		this.isQuestions = isQuestions;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
