/*
 * Pairs a date label with the History records listed under it; the list is stored and returned as
 * given, null until set.
 */
package com.obdera.accmobile.course.entity;

import java.util.List;

/**
 * 播放历史详细记录
 * 
 */
public class HistoryGroup {

	private String date;
	private List<History> historyList;

	public String getDate() {
		return date;
	}

	public List<History> getHistoryList() {
		return historyList;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setHistoryList(List<History> historyList) {
		this.historyList = historyList;
	}

}
