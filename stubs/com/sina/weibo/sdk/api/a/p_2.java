package com.sina.weibo.sdk.api.a;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's factory of share APIs.
 */
public final class p_2 {

    private p_2() {
    }

    /** Creates the share API for an app key. */
    public static g_2 a(Context context, String appKey) {
        return new g_2();
    }
}
