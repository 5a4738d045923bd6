package com.sina.weibo.sdk.api.a;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's share API. Weibo is not reachable here: a share request answers
 * "failed" to the response handler last given to {@link #a(Intent, f_2)}.
 */
public class g_2 {

    /** The response code of a failed share. */
    public static final int ERR_FAIL = 2;

    private f_2 responseHandler;

    g_2() {
    }

    /** Registers the app with Weibo; here there is no Weibo to register with. */
    public boolean a() {
        return false;
    }

    /**
     * Reads a Weibo response from the intent. No intent carries one here, so nothing is delivered;
     * the handler is kept for the answer to the next share request.
     */
    public boolean a(Intent intent, f_2 handler) {
        this.responseHandler = handler;
        return false;
    }

    /** Sends a share request: answers "failed" to the response handler, if there is one. */
    public boolean a(Activity activity, j_2 request, AuthInfo authInfo, String accessToken,
            WeiboAuthListener authListener) {
        if (responseHandler != null) {
            responseHandler.a(new com.sina.weibo.sdk.api.a.c_2(ERR_FAIL));
        }
        return false;
    }
}
