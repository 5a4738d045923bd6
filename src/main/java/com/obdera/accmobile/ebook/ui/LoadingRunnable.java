/*
 * Shows the reading screen's bottom bar with a loading message in the page-number view; it is
 * posted as a Runnable so the views change on the thread that runs it.
 */
package com.obdera.accmobile.ebook.ui;

import android.view.View;

import com.obdera.framework.log.Logger;

/**
 * @Package com.obdera.accmobile.ebook.ui
 * 显示加载提示
 */
class LoadingRunnable implements Runnable {
    final    ReadActivity activity;

    LoadingRunnable(ReadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // The log marks where the loading bar is shown, matching the hide message in
        // PostRefreshRunnable.
        Logger.debug(ReadActivity.TAG, "showZBDialog--------------------------------");
        activity.bottomBar.setVisibility(View.VISIBLE);
        activity.pageNumberView.setText("正在加载中...");
    }
}
