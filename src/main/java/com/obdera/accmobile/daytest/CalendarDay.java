/*
 * Carries one day of the practice calendar: a date string that CalendarDataCallback parses, and a
 * state where "1" marks the day through addRightCals; remark can only be set.
 */
package com.obdera.accmobile.daytest;

/**
 * 日一练日历展示报告bean
 */

public class CalendarDay {
    private String state;
    private String date;
    private String remark;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
