/*
 * Receives the update result for MainActivity and only logs an info line for either outcome.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.dlupdate.UpdateCallback;
import com.obdera.framework.log.Logger;

class MainUpdateCallback implements UpdateCallback {
    final MainActivity activity;

    MainUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
        Logger.info(activity.TAG, "");
    }

    @Override
    public void onSuccess() {
        Logger.info(activity.TAG, "");
    }
}
