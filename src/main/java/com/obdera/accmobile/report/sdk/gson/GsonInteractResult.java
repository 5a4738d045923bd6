package com.obdera.accmobile.report.sdk.gson;

import java.util.List;

/**
 * The report server's answer to the interaction list request: code 1 on success, and the
 * interactions in {@code praiseList}.
 */
public class GsonInteractResult {

    public int code;
    public String msg;
    public List<GsonInteractItem> praiseList;
}
