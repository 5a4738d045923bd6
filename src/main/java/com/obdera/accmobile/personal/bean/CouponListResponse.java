/*
 * Carries one reward item of an activity from a coupon list: the activity number and text, a
 * completion flag, the experience and gold amounts, and who receives the reward.
 */
package com.obdera.accmobile.personal.bean;

public class CouponListResponse {
	private String activityNumber;// 活动编号
	private String describe;// 活动描述
	private int experValue;// 经验券
	/**
	 * An int here, while Recommon keeps the same flag as a String, so values moved between the two
	 * beans need conversion.
	 */
	private int finishFlag;// 是否完成
	private int goldValue;// 金币券

	private int ID;// 返回值自增id
	/**
	 * A String even though its comment gives 0 and 1 as the values, so compare it with "0" or "1",
	 * not with numbers.
	 */
	private String useID;// 奖励对象 =0参与者(做任务）， =1推荐者
	private String useName;// 奖励对象名称

	public String getActivityNumber() {
		return activityNumber;
	}

	public String getDescribe() {
		return describe;
	}

	public int getExperValue() {
		return experValue;
	}

	public int getFinishFlag() {
		return finishFlag;
	}

	public int getGoldValue() {
		return goldValue;
	}

	public int getID() {
		return ID;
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

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setExperValue(int experValue) {
		this.experValue = experValue;
	}

	public void setFinishFlag(int finishFlag) {
		this.finishFlag = finishFlag;
	}

	public void setGoldValue(int goldValue) {
		this.goldValue = goldValue;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public void setUseID(String useID) {
		this.useID = useID;
	}

	public void setUseName(String useName) {
		this.useName = useName;
	}
}
