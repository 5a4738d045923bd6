package com.sina.weibo.sdk.api.a;

/**
 * Stand-in for the Weibo SDK's share response handler.
 */
public interface f_2 {

    /** Receives the response of a share request. */
    void a(c_2 response);
}
