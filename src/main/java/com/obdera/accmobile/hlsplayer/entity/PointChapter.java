/*
 * Serializable chapter that groups a list of PointVideo entries with its id, name, cw id, type
 * text and int order.
 */
package com.obdera.accmobile.hlsplayer.entity;

import java.io.Serializable;
import java.util.List;

public class PointChapter implements Serializable {
    private String chapterid;// 1,
    private String chaptertname;// "第一学时",
    private String cwID;// 45,
    private String domeType;// "0"
    /**
     * An int that stays 0 when unset; nothing here sorts chapters by it.
     */
    private int order;// 1

    /**
     * Null until setPointVideos runs; the getter returns that same list, so a caller's changes are
     * seen by every holder of this chapter.
     */
    private List<PointVideo> pointVideos;

    public String getChapterid() {
        return chapterid;
    }

    public String getChaptertname() {
        return chaptertname;
    }

    public String getCwID() {
        return cwID;
    }

    public String getDomeType() {
        return domeType;
    }

    public int getOrder() {
        return order;
    }

    public List<PointVideo> getPointVideos() {
        return pointVideos;
    }

    public void setChapterid(String chapterid) {
        this.chapterid = chapterid;
    }

    public void setChaptertname(String chaptertname) {
        this.chaptertname = chaptertname;
    }

    public void setCwID(String cwID) {
        this.cwID = cwID;
    }

    public void setDomeType(String domeType) {
        this.domeType = domeType;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPointVideos(List<PointVideo> pointVideos) {
        this.pointVideos = pointVideos;
    }
}
