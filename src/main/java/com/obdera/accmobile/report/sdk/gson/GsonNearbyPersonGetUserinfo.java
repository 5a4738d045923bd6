package com.obdera.accmobile.report.sdk.gson;

/**
 * The report server's answer describing a person nearby.
 */
public class GsonNearbyPersonGetUserinfo {

    public int code;
    public String msg;
    public GsonUserInfo userInfo;
}
