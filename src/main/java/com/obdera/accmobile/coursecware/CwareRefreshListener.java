/*
 * Pull-to-refresh hook that reloads CwareListFragment's cwares by calling loadFromNetwork
 * directly. Unlike the retry click, it does not call showLoading first.
 */
package com.obdera.accmobile.coursecware;

class CwareRefreshListener implements com.github.jdsjlzx.interfaces.OnRefreshListener {
    @Override
    public void onRefresh() {
        fragment.loadFromNetwork();
    }

    final CwareListFragment fragment;

    CwareRefreshListener(CwareListFragment fragment) {
        this.fragment = fragment;
    }
}
