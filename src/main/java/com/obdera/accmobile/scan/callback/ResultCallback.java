/*
 * Receives the outcome of each scan request, packed into an Android Message.
 */
package com.obdera.accmobile.scan.callback;

import android.os.Message;

/**
 * 回调接口，用于网络请求结果的回调
 */
public interface ResultCallback {
    void onResult(Message result);
}
