/*
 * Pairs a list of TimeHistoryItem records with an updateTime string, both stored and returned
 * exactly as given.
 */
package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TimeHistory implements Serializable {
    private static final long serialVersionUID = 1;
    /**
     * The getter hands back this same list object, so changes made through it show up here; it
     * stays null until setTimeHistoryItems is called.
     */
    private ArrayList<TimeHistoryItem> TimeHistoryItems;
    private String updateTime;

    public static long getSerialversionuid() {
        return 1;
    }

    public ArrayList<TimeHistoryItem> getTimeHistoryItems() {
        return this.TimeHistoryItems;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setTimeHistoryItems(ArrayList<TimeHistoryItem> timeHistoryItems) {
        this.TimeHistoryItems = timeHistoryItems;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
