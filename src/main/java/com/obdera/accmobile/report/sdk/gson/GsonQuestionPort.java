package com.obdera.accmobile.report.sdk.gson;

/**
 * The report server's answer with the user's questions: this week's and all questions done, and
 * the average share answered right.
 */
public class GsonQuestionPort {

    public int code;
    public String msg;
    public int weekDoquestionCount;
    public int userQuesCount;
    public float avgDoQuestionAccuracy;
}
