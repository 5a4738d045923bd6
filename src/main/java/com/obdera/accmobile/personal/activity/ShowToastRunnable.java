/*
 * Runnable that, when run, shows the network_expection string resource as a toast in the
 * webContext of the AccountJsBridge's activity.
 */
package com.obdera.accmobile.personal.activity;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtils;

final class ShowToastRunnable implements Runnable {
    final AccountJsBridge presenter;

    ShowToastRunnable(AccountJsBridge presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        ToastUtils.show(presenter.activity.webContext,
                presenter.activity.webContext.getResources().getString(R.string.network_expection));
    }
}
