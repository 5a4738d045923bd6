package com.sina.weibo.sdk.api.a;

/**
 * Stand-in for the Weibo SDK's request that sends a multi-part message to Weibo.
 */
public class j_2 {

    /** The transaction id. */
    public String a;
    /** The message to share. */
    public com.sina.weibo.sdk.api.WeiboMultiMessage c;
}
