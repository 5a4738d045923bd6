/*
 * Holds one marker entry of replay data as six strings: p1, p2, sp, a start time, an end time and
 * idPri, each set and read through its accessor with no checks.
 */
package com.obdera.accmobile.hlsplayer.entity;

/**
 * 打点回放的打点数据
 */
public class RecordTips {
	/**
	 * 主讲
	 */
	private String p1;
	private String p2;
	/**
	 * 辅讲
	 */
	private String sp;
	private String timeStart;
	private String timeEnd;
	private String idPri;

	public String getIdPri() {
		return idPri;
	}

	public String getP1() {
		return p1;
	}

	public String getP2() {
		return p2;
	}

	public String getSp() {
		return sp;
	}

	public String getTimeEnd() {
		return timeEnd;
	}

	public String getTimeStart() {
		return timeStart;
	}

	public void setIdPri(String idPri) {
		this.idPri = idPri;
	}

	public void setP1(String p1) {
		this.p1 = p1;
	}

	public void setP2(String p2) {
		this.p2 = p2;
	}

	public void setSp(String sp) {
		this.sp = sp;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	@Override
	public String toString() {
		// Lists all six fields in a fixed order; a null field prints as the text null, because
		// string concatenation converts it that way.
		return "RecordTips{" + "p1='" + p1 + '\'' + ", p2='" + p2 + '\''
				+ ", sp='" + sp + '\'' + ", timeStart='" + timeStart + '\''
				+ ", timeEnd='" + timeEnd + '\'' + ", idPri='" + idPri + '\'' + '}';
	}

}
