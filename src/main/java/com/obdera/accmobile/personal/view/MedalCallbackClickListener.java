/*
 * Click listener that records the click and then hands the owning MedalDialog's medal to a
 * MedalClickCallback. It reads owner.medal at click time, so it passes whatever medal the dialog
 * holds at that moment.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class MedalCallbackClickListener implements android.view.View.OnClickListener {
    final MedalDialog.MedalClickCallback callback;
    final MedalDialog owner;

    MedalCallbackClickListener(MedalDialog owner, MedalDialog.MedalClickCallback medalclickcallback) {
        this.owner = owner;
        callback = medalclickcallback;
    }

    public void onClick(View view) {
        EventTracker.onClick(view);
        callback.onMedalSelected(owner.medal);
    }
}
