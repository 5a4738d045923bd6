/*
 * Carries one int, firstTabID, set and read through a plain setter and getter.
 */
package com.obdera.accmobile.home.entity;

public class HomeRefreshEvent {
    private int firstTabID;

    public int getFirstTabID() {
        return firstTabID;
    }

    public void setFirstTabID(int firstTabID) {
        this.firstTabID = firstTabID;
    }
}
