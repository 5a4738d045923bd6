/*
 * Forwards an activity result to the Tencent SDK along with the shared share listener. For request
 * code 10100 with one of the three listed result codes, it also passes the data to
 * handleResultData. dispatch only delegates to handleResult.
 */
package com.obdera.baseui.share;

import android.content.Intent;

import com.tencent.tauth.Tencent;

public class ActivityResultHelper {


    /**
     * (qq 分享专用 )
     * 将 Activity 的返回结果交给分享监听处理
     */
    public static void handleResult(int requestCode, int resultCode, Intent data) {

        if (ShareListenerHolder.getListener() == null) {
            return;
        }
        Tencent.onActivityResultData(requestCode, resultCode, data, ShareListenerHolder.getListener());
        // QQ 分享回调的请求码与结果码
        if (requestCode == 10100) {
            if (resultCode == 10103
                    || resultCode == 10104
                    || resultCode == 11103) {
                Tencent.handleResultData(data, ShareListenerHolder.getListener());
            }
        }

    }

    /** The same as handleResult. */
    public static void dispatch(int requestCode, int resultCode, Intent data) {
        handleResult(requestCode, resultCode, data);
    }
}
