/*
 * Event carrying a reward type with experience and gold amounts; the constructor fixes all three
 * and the setters can change them afterwards.
 */
package com.obdera.accmobile.personal.bean;

public class RewardsEvent {
	private int type;
	private int experValue;
	private int goldValue;

	/**
	 * Declaring this constructor removes the implicit no-argument one, so every creator must
	 * supply all three values.
	 */
	public RewardsEvent(int type, int experValue, int goldValue) {
		this.type = type;
		this.experValue = experValue;
		this.goldValue = goldValue;
	}

	public int getExperValue() {
		return experValue;
	}

	public int getGoldValue() {
		return goldValue;
	}

	public int getType() {
		return type;
	}

	public void setExperValue(int experValue) {
		this.experValue = experValue;
	}

	public void setGoldValue(int goldValue) {
		this.goldValue = goldValue;
	}

	public void setType(int type) {
		this.type = type;
	}

}
