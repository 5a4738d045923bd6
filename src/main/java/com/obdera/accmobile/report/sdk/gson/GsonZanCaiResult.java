package com.obdera.accmobile.report.sdk.gson;

/**
 * The report server's answer to a like (赞) or dislike (踩): code 1 on success.
 */
public class GsonZanCaiResult {

    public int code;
    public String msg;
}
