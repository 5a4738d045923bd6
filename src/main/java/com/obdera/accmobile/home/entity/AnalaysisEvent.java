/*
 * Carries a selected first-level tab for statistics as an event object: an int id that reads 0
 * until set and a String name that reads null until set.
 */
package com.obdera.accmobile.home.entity;

/**
 * 类 名 称：AnalaysisEvent
 * 功     能 ：科目选择Event 用于统计
 */

public class AnalaysisEvent {
    private int firtTabId;
    //绑定id

    private String firtTabName;

    public int getFirtTabId() {
        return firtTabId;
    }

    public String getFirtTabName() {
        return firtTabName;
    }

    public void setFirtTabId(int firtTabId) {
        this.firtTabId = firtTabId;
    }

    public void setFirtTabName(String firtTabName) {
        this.firtTabName = firtTabName;
    }
}
