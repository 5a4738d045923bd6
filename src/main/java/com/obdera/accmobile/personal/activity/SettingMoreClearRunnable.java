/*
 * Task that releases the application's live manager, asks the activity to restart the app, and
 * then clears package data through PackageInfoUtil, in that order.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.app.ui.ModelApplication;
import com.obdera.framework.BaseVolleyApplication;
import com.obdera.framework.util.PackageInfoUtil;

class SettingMoreClearRunnable implements Runnable {
    final SettingMoreActivity activity;

    SettingMoreClearRunnable(SettingMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cast assumes the application instance is a ModelApplication; any other type throws
        // ClassCastException.
        ModelApplication ma = (ModelApplication) BaseVolleyApplication.getInstance();
        ma.releaseLiveManager();
        activity.restartApp();
        PackageInfoUtil.clear(activity.context);
    }
}
