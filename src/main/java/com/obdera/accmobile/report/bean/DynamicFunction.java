package com.obdera.accmobile.report.bean;

/**
 * One entry in the new-function list; appSign and functionType default to 0.
 */
public class DynamicFunction {

    /**功能名称**/
    public String functionName;

    /**功能描述**/
    public String discribie;

    /**上线时间**/
    public String onlineTime;

    /**icon链接**/
    public String icon;

    /**跳转地址**/
    public String url;

    /**App标识**/
    public int appSign;

    /**功能标识**/
    public int functionType;
}
