/*
 * Holds one question as Strings: id, number, title, content, answer, analysis, type code, option
 * count and forum id. The setters take shorter parameter names than the fields.
 */
package com.obdera.accmobile.jijiao.entity;

/**
 * 问题实体类
 * 
 */
public class Question {

	private String ForumID;// 圈子ID
	private String PointNum;// 题目编号
	private String PointTitle;// 题目标题
	private String TAnaly;// 题目解析
	private String TAnswer;// 答案
	/**
	 * The type code is a String, so test it with equals, for example "2".equals(getTClass()) for
	 * multiple choice; comparing with == checks identity, not text.
	 */
	private String TClass;// 题型 (字符串) 1：为单选，2：为多选 3：为判断,4：为填空，5：为不定向选择。6：为多项填空 7：问答
	private String TContent;// 题目内容

	private String TID;// 题目ID
	/**
	 * The option count is text. Parse it, "4" to 4, before looping over options.
	 */
	private String TSelNum;// 选项个数

	public String getForumID() {
		return ForumID;
	}

	public String getPointNum() {
		return PointNum;
	}

	public String getPointTitle() {
		return PointTitle;
	}

	public String getTAnaly() {
		return TAnaly;
	}

	public String getTAnswer() {
		return TAnswer;
	}

	public String getTClass() {
		return TClass;
	}

	public String getTContent() {
		return TContent;
	}

	public String getTID() {
		return TID;
	}

	public String getTSelNum() {
		return TSelNum;
	}

	public void setForumID(String forumID) {
		ForumID = forumID;
	}

	public void setPointNum(String pointNum) {
		PointNum = pointNum;
	}

	public void setPointTitle(String pointTitle) {
		PointTitle = pointTitle;
	}

	public void setTAnaly(String analy) {
		TAnaly = analy;
	}

	public void setTAnswer(String answer) {
		TAnswer = answer;
	}

	public void setTClass(String questionClass) {
		TClass = questionClass;
	}

	public void setTContent(String content) {
		TContent = content;
	}

	public void setTID(String id) {
		TID = id;
	}

	public void setTSelNum(String selNum) {
		TSelNum = selNum;
	}

}
