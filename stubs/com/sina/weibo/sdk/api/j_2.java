package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's multi-part share message (WeiboMultiMessage).
 */
public class j_2 {

    /** The media part of the message. */
    public WebpageObject c;
}
