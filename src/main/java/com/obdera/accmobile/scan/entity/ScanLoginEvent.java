/*
 * Carries one message string that is fixed at construction; there is no setter.
 */
package com.obdera.accmobile.scan.entity;

public class ScanLoginEvent {
    private String mMsg;

    public ScanLoginEvent(String msg){
        this.mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
