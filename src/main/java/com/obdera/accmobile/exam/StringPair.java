/*
 * Mutable holder of two strings, first and second, read and replaced through plain getters and
 * setters; both start as null.
 */
package com.obdera.accmobile.exam;

public class StringPair {

    private String first;

    private String second;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

}
