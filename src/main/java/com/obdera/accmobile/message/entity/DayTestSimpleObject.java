/*
 * Serializable value object for a day-test item: question date, module name, subject ID and name,
 * and a type, all stored as strings through unchecked getters and setters.
 */
package com.obdera.accmobile.message.entity;

import java.io.Serializable;

public class DayTestSimpleObject implements Serializable{
	
	/**
	 * Date is kept as text; nothing here parses or validates it, unlike SNTopic's release time.
	 */
	private String quesDate;
	private String moduleName;
	private String subjectID;
	private String subjectName;
	private String type;
	
	public String getModuleName() {
		return moduleName;
	}
	public String getQuesDate() {
		return quesDate;
	}
	public String getSubjectID() {
		return subjectID;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public String getType() {
		return type;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	public void setQuesDate(String quesDate) {
		this.quesDate = quesDate;
	}
	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	public void setType(String type) {
		this.type = type;
	}

}
