/*
 * Bean for one part of a paper, linking partId to paperId with a part name, question view type,
 * randomNum and sequence, all as strings set and read through plain accessors.
 */
package com.obdera.accmobile.exam.entity;

/**
 * 试卷部分的实体类
 */
public class PaperPart {
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 创建者
	 */
	private String creator;
	/**
	 * 试卷ID
	 */
	private String paperId;
	/**
	 * 部分id
	 */
	private String partId;
	/**
	 * 部分名字
	 */
	private String partName;
	/**
	 * 问题显示类型
	 */
	private String quesViewType;
	/**
	 * 随机数
	 */
	private String randomNum;
	/**
	 * 序号
	 */
	private String sequence;

	public String getCreateTime() {
		return createTime;
	}

	public String getCreator() {
		return creator;
	}

	public String getPaperId() {
		return paperId;
	}

	public String getPartId() {
		return partId;
	}

	public String getPartName() {
		return partName;
	}

	public String getQuesViewType() {
		return quesViewType;
	}

	/**
	 * randomNum is kept as text; nothing in this class turns it into a number or generates it.
	 */
	public String getRandomNum() {
		return randomNum;
	}

	/**
	 * sequence is a String, so ordering by it directly compares text: "10" comes before "2" unless
	 * converted to a number first.
	 */
	public String getSequence() {
		return sequence;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public void setQuesViewType(String quesViewType) {
		this.quesViewType = quesViewType;
	}

	public void setRandomNum(String randomNum) {
		this.randomNum = randomNum;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

}
