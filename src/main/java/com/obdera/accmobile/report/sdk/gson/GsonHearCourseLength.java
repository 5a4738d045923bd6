package com.obdera.accmobile.report.sdk.gson;

/**
 * The report server's answer with the user's listening time: this week's and the total.
 */
public class GsonHearCourseLength {

    public int code;
    public String msg;
    public long weekHearCourseLength;
    public long userAllHearCourseLength;
}
