/*
 * Carries one int flag, isChange, through a plain getter and setter.
 */
package com.obdera.accmobile.exam.entity;

public class SkinChangeEvent {
	private int isChange;

	public int getIsChange() {
		return isChange;
	}

	public void setIsChange(int isChange) {
		this.isChange = isChange;
	}
	
}
