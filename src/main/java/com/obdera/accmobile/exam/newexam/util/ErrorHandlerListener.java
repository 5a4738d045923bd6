/*
 * Volley error listener that reports every failed request to its Handler as an empty message with
 * what 15, ignoring the error details.
 */
package com.obdera.accmobile.exam.newexam.util;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorHandlerListener implements Response.ErrorListener {
    final Handler handler;

    ErrorHandlerListener(Handler handler) {
        this.handler = handler;
    }

    // 请求失败时通知处理器
    @Override
    public void onErrorResponse(VolleyError error) {
        handler.sendEmptyMessage(15);
    }
}
