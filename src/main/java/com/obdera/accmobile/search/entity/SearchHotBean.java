/*
 * Wraps a hot-word response as a code, a message and a list of SearchHotWordListBean entries, all
 * stored as passed in.
 */
package com.obdera.accmobile.search.entity;

import java.util.List;

public class SearchHotBean {

	private String code;//状态
	private String msg;//返回信息
	private List<SearchHotWordListBean> searchHotWordList;//热词列表
	
	public String getCode() {
		return this.code;
	}
	
	public String getMsg() {
		return this.msg;
	}
	
	public List<SearchHotWordListBean> getSearchHotWordList() {
		return this.searchHotWordList;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	/**
	 * Keeps the caller's list reference, so later changes to that list show through the getter.
	 * Null is stored as is.
	 */
	public void setSearchHotWordList(List<SearchHotWordListBean> searchHotWordList) {
		this.searchHotWordList = searchHotWordList;
	}
}
