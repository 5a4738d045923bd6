package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Stand-in for the QQ open SDK's QzoneShare: a share that reports an error to its listener
 * because QQ is not reachable.
 */
public class QzoneShare {

    public QzoneShare(Context context, QQToken token) {
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(Tencent.ERROR_UNAVAILABLE, "QQ is not available",
                    "the QQ SDK is a stand-in"));
        }
    }

    public void releaseResource() {
    }
}
