/*
 * Holds one record of two strings, cwareName and time, and two int counts, validTime and
 * invalidTime, behind plain accessors.
 */
package com.obdera.accmobile.jijiao.entity;

import java.io.Serializable;

public class TimeHistoryItem implements Serializable {
    private static final long serialVersionUID = 1;
    private String cwareName;
    /**
     * Both int fields start at 0, so an unset count cannot be told apart from a real zero.
     */
    private int invalidTime;
    private String time;
    private int validTime;

    /**
     * Returns the literal 1 rather than reading serialVersionUID, so the two must be changed
     * together.
     */
    public static long getSerialversionuid() {
        return 1;
    }

    public String getCwareName() {
        return this.cwareName;
    }

    public int getInvalidTime() {
        return this.invalidTime;
    }

    public String getTime() {
        return this.time;
    }

    public int getValidTime() {
        return this.validTime;
    }

    public void setCwareName(String cwareName) {
        this.cwareName = cwareName;
    }

    public void setInvalidTime(int invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }
}
