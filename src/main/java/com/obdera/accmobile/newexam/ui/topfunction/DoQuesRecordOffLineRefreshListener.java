/*
 * Pull-to-refresh handler: shows the loading view, then rereads local records through loadRecords,
 * which hides it again in both branches.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * 离线做题-刷新
 *
 */
 class DoQuesRecordOffLineRefreshListener implements OnRefreshListener {

    final DoQuesRecordOffLineActivity activity;

    DoQuesRecordOffLineRefreshListener(DoQuesRecordOffLineActivity doQuesRecordOffLineActivity) {
        this.activity = doQuesRecordOffLineActivity;
    }

    /**
     * 监听回调
     *
     */
    @Override
    public void onRefresh() {
        activity.loadingView.showView();
        activity.loadRecords();
    }
}
