/*
 * Holds one line entry as a name plus a selected flag, with plain getters and setters and no
 * checks. selectState starts false and lineName starts null.
 */
package com.obdera.accmobile.newliving.entity;

/***
 * 线路
 *
 */
public class LineCut {

    /**
     * 线路名
     */
    private String lineName;
    /**
     * 是否是选中状态
     */
    private boolean selectState;

    public String getLineName() {
        return lineName;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }
}
