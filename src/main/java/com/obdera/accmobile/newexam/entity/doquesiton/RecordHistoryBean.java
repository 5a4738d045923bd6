/*
 * Holds a snapshot of an unfinished exam attempt: where the user left the paper, how long they had
 * spent, the paper's question count, a command value, the time of recording, and the answers keyed
 * by string. It is Serializable, so every field goes through Java serialization, including the
 * UserAnswer objects in the map, which are Serializable too. All state passes through plain
 * accessors with no checks, and nothing here ties userAnswerSize to the map's actual size.
 */
package com.obdera.accmobile.newexam.entity.doquesiton;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * 记录做题历史，使用set和get方法设置
 * 
 */
public class RecordHistoryBean implements Serializable {
	/**
	 * leaveUseTime 离开试卷且没有交卷时已经用时时间 leaveIndex 离开试卷时处于题目index
	 */
	private int leaveIndex, leaveUseTime;
	private int userAnswerSize;// 存储用户作答结果的大小
	private int totalQuesCount;// 试卷题目总数
	private int recordCmd;// 记录命令
	// 记录结束时间
	private Date nowDate;
	// 用户作答结果，按题目存储
	private HashMap<String, UserAnswer> userAnswerHashMap;

	public int getLeaveIndex() {
		return leaveIndex;
	}

	public int getLeaveUseTime() {
		return leaveUseTime;
	}

	public Date getNowDate() {
		return nowDate;
	}

	public int getRecordCmd() {
		return recordCmd;
	}

	public int getTotalQuesCount() {
		return totalQuesCount;
	}

	/**
	 * Returns the stored map itself, so changes made through it change this record.
	 */
	public HashMap<String, UserAnswer> getUserAnswerHashMap() {
		return userAnswerHashMap;
	}

	public int getUserAnswerSize() {
		return userAnswerSize;
	}

	public void setLeaveIndex(int leaveIndex) {
		this.leaveIndex = leaveIndex;
	}

	public void setLeaveUseTime(int leaveUseTime) {
		this.leaveUseTime = leaveUseTime;
	}

	public void setNowDate(Date nowDate) {
		this.nowDate = nowDate;
	}

	public void setRecordCmd(int recordCmd) {
		this.recordCmd = recordCmd;
	}

	public void setTotalQuesCount(int totalQuesCount) {
		this.totalQuesCount = totalQuesCount;
	}

	public void setUserAnswerHashMap(
			HashMap<String, UserAnswer> userAnswerHashMap) {
		// Keeps the caller's map object rather than a copy, so later changes by the caller show up
		// here.
		this.userAnswerHashMap = userAnswerHashMap;
	}

	public void setUserAnswerSize(int userAnswerSize) {
		this.userAnswerSize = userAnswerSize;
	}
}
