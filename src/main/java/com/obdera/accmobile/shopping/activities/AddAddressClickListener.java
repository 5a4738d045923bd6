/*
 * Opens the address editor from the address list so a new address can be added for the list's
 * current order, after EventTracker records the click.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AddAddressClickListener implements View.OnClickListener {
    final AddressListActivity activity;

    AddAddressClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // The arguments give the editor an empty postHisId, flag 2, type 0 and an empty page URL.
        AddressEditActivity.startWithTag(activity.context, activity.orderId, "", 2, 0, "");
    }
}
