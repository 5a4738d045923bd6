/*
 * Moves the selection flag in MailTypeActivity's list of mail types to the tapped row and redraws
 * the list.
 */
package com.obdera.accmobile.shopping.activities;

import android.view.View;

import com.obdera.accmobile.order.adapter.BaseSelectAdapter;

class SelectMailTypeListener implements BaseSelectAdapter.OnItemClickListener {
    final MailTypeActivity activity;

    SelectMailTypeListener(MailTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // selectedPosition must be a valid index before the first tap. Tapping the selected row
        // clears its flag and then sets it again, so it stays selected.
        activity.mailTypes.get(activity.selectedPosition).setSelect(false);
        activity.mailTypes.get(position).setSelect(true);
        activity.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
    }
}
