/*
 * Two unread counters, one for likes and one for news; both are ints that read 0 until their
 * setters run.
 */
package com.obdera.accmobile.message.entity;

public class NoReadCnt {
	private int noReadGoodCnt;
	private int noReadNewsCnt;

	public int getNoReadGoodCnt() {
		return noReadGoodCnt;
	}

	public int getNoReadNewsCnt() {
		return noReadNewsCnt;
	}

	public void setNoReadGoodCnt(int noReadGoodCnt) {
		this.noReadGoodCnt = noReadGoodCnt;
	}

	public void setNoReadNewsCnt(int noReadNewsCnt) {
		this.noReadNewsCnt = noReadNewsCnt;
	}

}
