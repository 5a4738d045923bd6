/*
 * Applies the address list reply to AddressListActivity: the loading view is hidden and the
 * recycler view state reset every time, the returned addresses are stored or the list emptied, and
 * refreshAddressList redraws in every case.
 */
package com.obdera.accmobile.shopping.activities;

import com.obdera.accmobile.shopping.bean.MailAddress;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

/**
 * 地址列表请求的回调。
 */
class AddressListCallback implements DataCallback {

    private final AddressListActivity activity;

    AddressListCallback(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        activity.hideLoadingView();
        activity.recyclerView.setState(0);
        if (response.getSuccess()) {
            // requesting ends false after a successful reply and true after a failed one.
            activity.requesting = false;
            if (response.getData() != null) {
                // The returned list replaces the activity's list object rather than filling it.
                activity.addresses = (ArrayList<MailAddress>) response.getData();
            } else {
                activity.addresses.clear();
            }
        } else {
            activity.requesting = true;
        }
        activity.refreshAddressList();
    }
}
