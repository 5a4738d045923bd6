package com.obdera.accmobile.jijiao.ui;

/**
 * Retry button of the login screen's error view: loads the login types again.
 */
class LoadErrorRetryListener extends LoginNetworkClickListener {

    LoadErrorRetryListener(LoginActivity activity) {
        super(activity);
    }
}
