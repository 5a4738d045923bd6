package com.obdera.accmobile.coursenew.activity;

import core.widget.refresh.listener.OnRefreshListener;

//下拉刷新
class ContinueStudyRefreshListener implements OnRefreshListener {
    final ContinueStudy study;

    ContinueStudyRefreshListener(ContinueStudy study) { this.study = study; }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the continue study data.
        study.reloadData();
    }
}
