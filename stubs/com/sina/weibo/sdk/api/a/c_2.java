package com.sina.weibo.sdk.api.a;

/**
 * Stand-in for the Weibo SDK's share response.
 */
public class c_2 {

    /** Result code: 0 success, 1 cancelled, 2 failed. */
    public int b;

    public c_2(int code) {
        this.b = code;
    }
}
