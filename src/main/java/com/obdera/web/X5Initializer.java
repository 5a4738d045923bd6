/*
 * Starts the X5 environment with the caller's callback, then calls TokenManager.ensureSession, in
 * that order on every call.
 */
package com.obdera.web;

import android.content.Context;

import com.obdera.web.bridge.TokenManager;
import com.tencent.smtt.sdk.QbSdk;

public class X5Initializer {
    public static void initialize(Context ctx, QbSdk.PreInitCallback cb) {
        QbSdk.initX5Environment(ctx, cb);
        TokenManager.ensureSession();
    }
}
