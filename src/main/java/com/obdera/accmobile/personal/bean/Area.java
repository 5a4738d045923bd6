/*
 * Holds one district record: its name, its own id and the id of the city that contains it.
 */
package com.obdera.accmobile.personal.bean;

public class Area {
	private String areaName;// 地区名称
	private int cityID;// 城市id
	private int areaID;// 地区id

	public int getAreaID() {
		return areaID;
	}

	public String getAreaName() {
		return areaName;
	}

	public int getCityID() {
		return cityID;
	}

	public void setAreaID(int areaID) {
		this.areaID = areaID;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	/**
	 * Returns only the name, so printing or string-joining an Area shows that name, or null if it
	 * was never set.
	 */
	@Override
	public String toString() {
		return areaName;
	}
}
