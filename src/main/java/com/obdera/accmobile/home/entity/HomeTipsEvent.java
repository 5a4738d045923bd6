/*
 * Carries one string, tipsDestroy, set and read through a plain setter and getter.
 */
package com.obdera.accmobile.home.entity;

public class HomeTipsEvent {
    private String tipsDestroy;

    public String getTipsDestroy() {
        return tipsDestroy;
    }

    public void setTipsDestroy(String tipsDestroy) {
        this.tipsDestroy = tipsDestroy;
    }
}
