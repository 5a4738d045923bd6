/*
 * Receives the update check result. With no update it finishes the activity; when an update is
 * needed it only logs, leaving the activity open.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.dlupdate.UpdateCallback;
import com.obdera.framework.log.Logger;

class UpdateCheckListener implements UpdateCallback {
    final UpdateActivity activity;

    UpdateCheckListener(UpdateActivity updateActivity) {
        this.activity = updateActivity;
    }

    @Override
    public void onNoUpdate() {
        Logger.info("UpdateActivity", "不需要升级");
        activity.finish();
    }

    @Override
    public void onNeedUpdate() {
        Logger.info("UpdateActivity", "需要升级，走异步升级流程");
    }
}
