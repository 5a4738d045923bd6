/*
 * One played segment of a video: start and end positions p1 and p2, the speed multiplier sp, start
 * and end timestamps as Strings, and an id.
 */
package com.obdera.dlrecordlibrary.studyrecord.common.entity;

/**
 * 视频播放时的，每一段的播放信息
 */
public class RecordTimeBean {
    /**
     * Positions are longs and default to 0 until set, as does sp.
     */
    private long p1;                //开始播放进度时间点
    private long p2;                //结束播放进度时间点
    private float sp;               //倍数
    private String timeStart;        //开始时间
    private String timeEnd;          //结束时间
    private String id;

    public String getId() {
        return id;
    }

    public long getP1() {
        return p1;
    }

    public long getP2() {
        return p2;
    }

    public float getSp() {
        return sp;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setP1(long p1) {
        this.p1 = p1;
    }

    public void setP2(long p2) {
        this.p2 = p2;
    }

    public void setSp(float sp) {
        this.sp = sp;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    /**
     * Leaves id out. Numbers are printed in quotes like the strings, for example sp='1.5'.
     */
    @Override
    public String toString() {
        return "RecordTimeBean{" +
                "sp='" + sp + '\'' +
                ", p1='" + p1 + '\'' +
                ", p2='" + p2 + '\'' +
                ", timeStart='" + timeStart + '\'' +
                ", timeEnd='" + timeEnd + '\'' +
                '}';
    }
}
