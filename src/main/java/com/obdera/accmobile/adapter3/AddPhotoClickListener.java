/*
 * Forwards taps on the picker's add tile to the adapter's listener after logging the click with
 * EventTracker.
 */
package com.obdera.accmobile.adapter3;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class AddPhotoClickListener implements View.OnClickListener {

    final ImagePickerAdapter adapter;

    AddPhotoClickListener(ImagePickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);

        // There is no null check here, so the adapter must hold a non-null listener when a tap
        // arrives.
        adapter.listener.onAddClick(v);
    }
}
