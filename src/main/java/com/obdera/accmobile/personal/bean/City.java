/*
 * Holds one city: its name, its own id, the id of its province and the list of districts under it,
 * linking Province to Area.
 */
package com.obdera.accmobile.personal.bean;

import java.util.List;

public class City {
	/**
	 * Starts as an empty string, so toString returns "" rather than null until a name is set.
	 */
	private String cityName = "";// 城市名称
	private int provinceID;// 省份id
	private int cityID;// 城市id
	/**
	 * Not created here, so it stays null until setArea is called; check before iterating.
	 */
	private List<Area> area;// 地区

	public List<Area> getArea() {
		return area;
	}

	public int getCityID() {
		return cityID;
	}

	public String getCityName() {
		return cityName;
	}

	public int getProvinceID() {
		return provinceID;
	}

	public void setArea(List<Area> area) {
		this.area = area;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setProvinceID(int provinceID) {
		this.provinceID = provinceID;
	}

	@Override
	public String toString() {
		return cityName;
	}
}
