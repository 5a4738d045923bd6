package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * Stand-in for Xiaomi push's MiPushClient. The push service is not here, so there is nothing to
 * clear.
 */
public class MiPushClient {

    private MiPushClient() {
    }

    public static void clearNotification(Context context) {
    }
}
