package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's multi-part share message.
 */
public class WeiboMultiMessage {

    /** The media part of the message. */
    public WebpageObject mediaObject;
}
