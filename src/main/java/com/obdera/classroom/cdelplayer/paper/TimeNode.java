/*
 * One time point from the new-paper reply: a node id, with start and end taken from videotime; the
 * end stays 0 until the following node supplies it.
 */
package com.obdera.classroom.cdelplayer.paper;

public class TimeNode {
    private String nodeId;
    //时间点起始时间
    private int timeStart;
    //时间点结束时间
    private int timeEnd;

    public void setNodeId(String nodeid) {
        this.nodeId = nodeid;
    }

    public String getNodeId() {
        return nodeId;
    }

    public int getTimeStart() {
        return timeStart;
    }

    public void setTimeEnd(int timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setTimeStart(int timeStart) {
        this.timeStart = timeStart;
    }

    public int getTimeEnd() {
        return this.timeEnd;
    }
}
