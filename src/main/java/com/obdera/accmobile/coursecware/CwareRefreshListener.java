package com.obdera.accmobile.coursecware;

class CwareRefreshListener implements e.g.a.a.g_2 {
    @Override
    public void onRefresh() {
        // Unlike the retry click, this goes straight to the network without showing the loading
        // view.
        fragment.loadFromNetwork();
    }

    final CwareListFragment fragment;

    CwareRefreshListener(CwareListFragment fragment) {
        this.fragment = fragment;
    }
}
