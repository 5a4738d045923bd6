/*
 * Base for SDK results: a success flag defaulting to true and an error message.
 */
package com.obdera.accmobile.report.bean;

public class SdkBean {

    public boolean isSuccess = true;

    public String errMsg;
}
