/*
 * Handles a tap on the single add tile shown when the picker has no paths, logging it and then
 * calling the listener's onAddClick.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class EmptyAddClickListener implements View.OnClickListener {

    final ImagePickerAdapter adapter;

    EmptyAddClickListener(ImagePickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        adapter.listener.onAddClick(v);
    }
}
