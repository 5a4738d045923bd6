/*
 * Asks AddressListActivity to request the address list again when its control is clicked, after
 * EventTracker records the click.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RequestAddressesClickListener implements View.OnClickListener {
    final AddressListActivity activity;

    RequestAddressesClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.requestAddresses();
    }
}
