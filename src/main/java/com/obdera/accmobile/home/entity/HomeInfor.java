/*
 * Groups a column name and an id with a list of InforBean entries.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;
import java.util.List;

public class HomeInfor implements Serializable{
	private String columName;
	private String id;
	private List<InforBean> InforList;
	
	public String getColumName() {
		return columName;
	}
	public String getId() {
		return id;
	}
	public List<InforBean> getInforList() {
		return InforList;
	}
	public void setColumName(String columName) {
		this.columName = columName;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * The field is InforList with a capital I, so this bare assignment reaches the field even
	 * without this.
	 */
	public void setInforList(List<InforBean> inforList) {
		InforList = inforList;
	}

}
