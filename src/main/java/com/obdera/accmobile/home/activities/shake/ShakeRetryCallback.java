/*
 * ShakeActionCallbacks callback that forwards each shake event to ShakeActivity.onShakeDetected,
 * the same entry point the retry and start buttons use.
 */
package com.obdera.accmobile.home.activities.shake;

import com.obdera.accmobile.analytics.ShakeActionCallbacks;

class ShakeRetryCallback implements ShakeActionCallbacks.ActionCallback {
    final ShakeActivity activity;

    ShakeRetryCallback(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        this.activity.onShakeDetected();
    }
}
