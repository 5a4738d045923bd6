/*
 * Describes one recommended activity's reward: activity number and type, description, completion
 * flag, id, image address, reward target and name, and int counts for chips, experience, gold and
 * snCount.
 */
package com.obdera.accmobile.personal.bean;

public class Recommon {
	private String activityNumber;// 活动编号
	private int activityType;// 活动类型
	private String describe;// 描述
	/**
	 * Unlike CouponListResponse, finishFlag and ID are Strings here, so values moved between the
	 * two beans need conversion.
	 */
	private String finishFlag;// 是否完成
	private String ID;// 返回值自增id
	private String imgUrl;// 图片url
	/**
	 * Also a String; its comment lists 0 and 1, so compare it with "0" or "1", not with numbers.
	 */
	private String useID;// 奖励对象 =0参与者(做任务）， =1推荐者
	private String useName;// 奖励对象名称
	/**
	 * chipCount and snCount carry no comment; like the other ints here they read 0 when unset.
	 */
	private int chipCount;
	/**
	 * The reward amounts are ints, so an unset reward reads 0 and cannot be told apart from an
	 * explicit zero.
	 */
	private int experValue;// 经验券
	private int goldValue;// 金币券
	private int snCount;

	public String getActivityNumber() {
		return activityNumber;
	}

	public int getActivityType() {
		return activityType;
	}

	public int getChipCount() {
		return chipCount;
	}

	public String getDescribe() {
		return describe;
	}

	public int getExperValue() {
		return experValue;
	}

	public String getFinishFlag() {
		return finishFlag;
	}

	public int getGoldValue() {
		return goldValue;
	}

	public String getID() {
		return ID;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getSnCount() {
		return snCount;
	}

	public String getUseID() {
		return useID;
	}

	public String getUseName() {
		return useName;
	}

	public void setActivityNumber(String activityNumber) {
		this.activityNumber = activityNumber;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public void setChipCount(int chipCount) {
		this.chipCount = chipCount;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setExperValue(int experValue) {
		this.experValue = experValue;
	}

	public void setFinishFlag(String finishFlag) {
		this.finishFlag = finishFlag;
	}

	public void setGoldValue(int goldValue) {
		this.goldValue = goldValue;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setSnCount(int snCount) {
		this.snCount = snCount;
	}

	public void setUseID(String useID) {
		this.useID = useID;
	}

	public void setUseName(String useName) {
		this.useName = useName;
	}

}
