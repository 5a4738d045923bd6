package com.obdera.accmobile.coursecware;

class RefreshListener implements e.g.a.a.g_2 {
    @Override
    public void onRefresh() {
        // Each refresh callback reloads the study tabs through the fragment.
        fragment.refreshStudyTabs();
    }

    final StudyTabFragment fragment;

    RefreshListener(StudyTabFragment fragment) {
        this.fragment = fragment;
    }
}
