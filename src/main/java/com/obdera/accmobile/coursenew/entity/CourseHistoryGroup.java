package com.obdera.accmobile.coursenew.entity;

import com.obdera.accmobile.hlsplayer.entity.LastPosition;

import java.util.List;

/**
 * 课程历史记录分组，按日期分组
 *
 */
public class CourseHistoryGroup {

	private String date;
	/**
	 * Null until set; callers must not assume an empty list.
	 */
	private List<LastPosition> historyList;
	/**
	 * Whether every record of the group is ticked on the record screen.
	 */
	public boolean isSelectAll;

	public String getDate() {
		return date;
	}

	public List<LastPosition> getHistoryList() {
		return historyList;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setHistoryList(List<LastPosition> historyList) {
		this.historyList = historyList;
	}

}
