/*
 * Records the click and does nothing else. Attached to the title, it makes taps there stop instead
 * of reaching the dismissing backdrop.
 */
package com.obdera.accmobile.newexam.ui.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class EmptyClickListener implements View.OnClickListener {
    final RecommendPopup host;

    EmptyClickListener(RecommendPopup popup) {
        this.host = popup;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
    }
}
