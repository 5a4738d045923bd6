package com.obdera.accmobile.coursenew.activity;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

//下拉刷新
class ContinueStudyRefreshListener implements OnRefreshListener {
    final ContinueStudy study;

    ContinueStudyRefreshListener(ContinueStudy study) { this.study = study; }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the continue study data.
        study.loadPageData();
    }
}
