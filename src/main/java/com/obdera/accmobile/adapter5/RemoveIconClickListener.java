/*
 * Passes a tap on an account row's remove icon, after recording it with EventTracker, to the
 * AccountAdapter's remove listener with the position and icon captured when the row was bound.
 */
package com.obdera.accmobile.adapter5;

import android.view.View;
import android.widget.ImageView;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class RemoveIconClickListener implements View.OnClickListener {
    final AccountAdapter adapter;
    final int position;
    final ImageView removeIcon;

    RemoveIconClickListener(AccountAdapter adapter, int position, ImageView removeIcon) {
        this.adapter = adapter;
        this.position = position;
        this.removeIcon = removeIcon;
    }

    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onRemoveClick(position, removeIcon);
        }
    }
}
