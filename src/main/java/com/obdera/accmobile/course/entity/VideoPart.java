/*
 * One chapter-level group of course videos, serializable and exposed to the chapter player as a
 * ChapterGroup of Video. Callers set the identifying and display strings. getFirstTitle and
 * getItemList only forward to the part name and the video list, so whatever the setters store is
 * what the player sees.
 */
package com.obdera.accmobile.course.entity;

import com.obdera.dlbizplayer.video.chapter.ChapterGroup;

import java.io.Serializable;
import java.util.List;

public class VideoPart implements Serializable , ChapterGroup<Video> {

    /**
     * All nine strings start null; several keep capitalized field names, so their setters assign
     * without a this qualifier.
     */
    private String CwareID, cwID, PartName, PartID, PartLength, order,
            outchapterID, freeOrder, demotype;

    private boolean isChecked;

    /**
     * Null until setVideoList runs. The list is stored as passed without a copy, so later changes
     * to the caller's list show here and through getItemList.
     */
    private List<Video> videoList;

    public String getCwID() {
        return cwID;
    }

    public String getCwareID() {
        return CwareID;
    }

    public String getDemotype() {
        return demotype;
    }

    public String getFreeOrder() {
        return freeOrder;
    }

    public String getOrder() {
        return order;
    }

    public String getOutchapterID() {
        return outchapterID;
    }

    public String getPartID() {
        return PartID;
    }

    public String getPartLength() {
        return PartLength;
    }

    public String getPartName() {
        return PartName;
    }

    public List<Video> getVideoList() {
        return videoList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCwID(String cwID) {
        this.cwID = cwID;
    }

    public void setCwareID(String cwareID) {
        CwareID = cwareID;
    }

    public void setDemotype(String demotype) {
        this.demotype = demotype;
    }

    public void setFreeOrder(String freeOrder) {
        this.freeOrder = freeOrder;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOutchapterID(String outchapterID) {
        this.outchapterID = outchapterID;
    }

    public void setPartID(String partID) {
        PartID = partID;
    }

    public void setPartLength(String partLength) {
        PartLength = partLength;
    }

    public void setPartName(String partName) {
        PartName = partName;
    }

    public void setVideoList(List<Video> videoList) {
        this.videoList = videoList;
    }

    /**
     * Group heading for the player; it is null when no part name has been set.
     */
    @Override
    public String getFirstTitle() {
        return getPartName();
    }

    /**
     * Returns the same list object as getVideoList, so it is null before any list is set.
     */
    @Override
    public List<Video> getItemList() {
        return getVideoList();
    }
}
