/*
 * Mirrors the checkbox into AddressEditActivity.isDefault on every change, after logging it with
 * EventTracker, so the activity reads the flag as a string instead of querying the checkbox.
 */
package com.obdera.accmobile.shopping.activities;

import android.widget.CompoundButton;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * AddressEditActivity 中复选框的状态监听，选中记为 "1"，否则为 "0"。
 */
class DefaultAddressCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final AddressEditActivity activity;

    DefaultAddressCheckListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.logCheckedChange(this, buttonView, isChecked);
        activity.isDefault = isChecked ? "1" : "0";
    }
}
