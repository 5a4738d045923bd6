/*
 * Logs the two X5 SDK start-up callbacks, and nothing else reacts to them.
 */
package com.obdera.accmobile.app.ui;

import com.obdera.framework.log.Logger;
import com.tencent.smtt.sdk.QbSdk;

class X5InitCallback implements QbSdk.PreInitCallback {
    final ModelApplication application;

    X5InitCallback(ModelApplication application) {
        this.application = application;
    }

    @Override
    public void onViewInitFinished(boolean success) {
        Logger.debug("X5init", " onViewInitFinished:" + success);
    }

    @Override
    public void onCoreInitFinished() {
        Logger.debug("X5init", "X5 init finish");
    }
}
