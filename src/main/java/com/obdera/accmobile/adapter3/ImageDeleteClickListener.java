/*
 * Logs a tap on a picked image's delete icon, then sends that image's position, captured when
 * getView built the tile, to the listener's onDeleteClick; nothing is sent when the listener is
 * null.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class ImageDeleteClickListener implements View.OnClickListener {

    final ImagePickerAdapter adapter;
    final int position;

    ImageDeleteClickListener(ImagePickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (adapter.listener != null) {
            adapter.listener.onDeleteClick(position);
        }
    }
}
