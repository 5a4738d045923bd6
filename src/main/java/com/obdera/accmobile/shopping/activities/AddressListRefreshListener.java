/*
 * Turns a pull-to-refresh gesture on AddressListActivity's list into a call of requestAddresses,
 * one request for each pull.
 */
package com.obdera.accmobile.shopping.activities;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * AddressListActivity 的下拉刷新回调。
 */
class AddressListRefreshListener implements OnRefreshListener {

    private final AddressListActivity activity;

    AddressListRefreshListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.requestAddresses();
    }
}
