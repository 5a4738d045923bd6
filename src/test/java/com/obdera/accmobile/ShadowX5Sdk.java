package com.obdera.accmobile;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On the host the X5 web core is neither fetched nor loaded: the SDK's init thread outlives a test and,
 * holding its download config's lock over a preferences write that no longer completes, blocks the next
 * test's application start for good. Its callback hears what a device without the core reports; web views
 * are the system's.
 */
@Implements(QbSdk.class)
public class ShadowX5Sdk {

    @Implementation
    protected static void initX5Environment(Context context, QbSdk.PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
