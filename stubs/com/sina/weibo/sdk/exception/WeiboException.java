package com.sina.weibo.sdk.exception;

/**
 * Stand-in for the Weibo SDK's WeiboException: what a failed Weibo call reports.
 */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
