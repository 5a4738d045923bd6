/*
 * Pull-to-refresh hook that asks StudyTabFragment to refresh its study tabs.
 */
package com.obdera.accmobile.coursecware;

class RefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    @Override
    public void onRefresh() {
        fragment.refreshStudyTabs();
    }

    final StudyTabFragment fragment;

    RefreshListener(StudyTabFragment fragment) {
        this.fragment = fragment;
    }
}
