/*
 * Holds an exam countdown as four Strings, the exam name, status, a message and the remaining
 * distance time, each with a getter and setter.
 */
package com.obdera.accmobile.home.entity;

import java.io.Serializable;

/**
 * 功能描述：倒计时
 */
public class CountDown implements Serializable {
	/**
	 * Fixed at 1 so that serialised instances stay readable after compatible class changes;
	 * without it the JVM derives an id from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String examName;
	private String examStatus;
	private String countDownMsg;
	private String distanceTime;
	public String getExamName() {
		return examName;
	}
	public void setExamName(String examName) {
		this.examName = examName;
	}
	public String getExamStatus() {
		return examStatus;
	}
	public void setExamStatus(String examStatus) {
		this.examStatus = examStatus;
	}
	public String getCountDownMsg() {
		return countDownMsg;
	}
	public void setCountDownMsg(String countDownMsg) {
		this.countDownMsg = countDownMsg;
	}
	public String getDistanceTime() {
		return distanceTime;
	}
	public void setDistanceTime(String distanceTime) {
		this.distanceTime = distanceTime;
	}
}
