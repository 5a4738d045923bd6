/*
 * Holds a prompt-word response as a code, a message and a plain list of Strings, all stored and
 * returned as given.
 */
package com.obdera.accmobile.search.entity;

import java.util.List;

public class SearchKeyWordBean  {

	private String code;//状态
	private String msg;//返回的信息
	private List<String> promptWordList;//提示词汇
	public String getCode() {
		return this.code;
	}
	
	public String getMsg() {
		return this.msg;
	}
	
	public List<String> getPromptWordList() {
		return promptWordList;
	}
	
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	/**
	 * Stores the list reference itself, and a null list stays null.
	 */
	public void setPromptWordList(List<String> promptWordList) {
		this.promptWordList = promptWordList;
	}
}
