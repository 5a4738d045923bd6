/*
 * Reacts to actions on AddressListActivity's rows: selecting records the index, redraws the list
 * and submits that address; editing opens AddressEditActivity with the address and the order id; a
 * long press only sets listShown.
 */
package com.obdera.accmobile.shopping.activities;

import android.content.Intent;

import com.obdera.accmobile.order.adapter.AddressAdapter;
import com.obdera.accmobile.shopping.bean.MailAddress;

/**
 * AddressListActivity 的列表项操作回调。
 */
class AddressItemListener implements AddressAdapter.OnItemActionListener {

    private final AddressListActivity activity;

    AddressItemListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        if (activity.addresses.size() > 0 && activity.addresses.get(position) != null) {
            activity.selectedIndex = position;
            activity.adapter.notifyDataSetChanged();
            activity.submitSelectedAddress();
        }
    }

    @Override
    public void onItemEdit(int position) {
        // Editing needs position inside the list and a non-null entry; otherwise the tap does
        // nothing.
        if (activity.addresses.size() > position && activity.addresses.get(position) != null) {
            MailAddress address = activity.addresses.get(position);
            Intent intent = new Intent(activity.context, AddressEditActivity.class);
            // The address travels under the extra key "MailAddress", so MailAddress has to be a
            // type putExtra accepts, Serializable or Parcelable.
            intent.putExtra("MailAddress", address);
            intent.putExtra("orderID", activity.orderId);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(int position) {
        activity.listShown = true;
    }
}
