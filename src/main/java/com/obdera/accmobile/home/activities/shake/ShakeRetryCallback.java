package com.obdera.accmobile.home.activities.shake;

import com.obdera.accmobile.analytics.analytics.ActionDialog;

/**
 * Dialog action that starts another shake.
 */
class ShakeRetryCallback implements ActionDialog.ActionCallback {
    final ShakeActivity activity;

    ShakeRetryCallback(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        this.activity.onShakeDetected();
    }
}
