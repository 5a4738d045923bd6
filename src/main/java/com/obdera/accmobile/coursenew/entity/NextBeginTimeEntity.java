package com.obdera.accmobile.coursenew.entity;

import java.io.Serializable;

/**
 * Where to resume a video: the play position (in the units the player reports) and when it was
 * saved.
 */
public class NextBeginTimeEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int nextBeginTime;
    private String updateTime;

    public int getNextBeginTime() {
        return nextBeginTime;
    }

    public void setNextBeginTime(int nextBeginTime) {
        this.nextBeginTime = nextBeginTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
