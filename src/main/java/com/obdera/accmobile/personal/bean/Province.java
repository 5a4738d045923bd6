/*
 * Holds one province: its name, its id and the list of its cities, forming the top of the
 * Province, City and Area tree.
 */
package com.obdera.accmobile.personal.bean;

import java.util.ArrayList;
import java.util.List;

public class Province {
	/**
	 * Starts empty, so toString returns an empty string rather than null until a name is set.
	 */
	private String provinceName = "";// 省份名称
	private int provinceID;// 省份id
	private List<City> citys;// 城市

	/**
	 * Creates an empty list so getCitys is not null unless setCitys is given null; setCitys
	 * replaces the list reference rather than copying into it.
	 */
	public Province() {
		citys = new ArrayList<City>();
	}

	public List<City> getCitys() {
		return citys;
	}

	public int getProvinceID() {
		return provinceID;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setCitys(List<City> citys) {
		this.citys = citys;
	}

	public void setProvinceID(int provinceID) {
		this.provinceID = provinceID;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	@Override
	public String toString() {
		return provinceName;
	}
}
