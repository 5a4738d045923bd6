package com.obdera.accmobile.school.entity;

/**
 * The year and month picked in the make-up lesson record list, both as the server sends them.
 */
public class EsayObject {

    private String year;
    private String month;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
