/*
 * Click handler for the popup's translucent backdrop. Any tap that reaches the root view is
 * recorded and dismisses the popup.
 */
package com.obdera.accmobile.newexam.ui.recommend;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

class DismissClickListener implements View.OnClickListener {
    final RecommendPopup host;

    DismissClickListener(RecommendPopup popup) {
        this.host = popup;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        this.host.dismiss();
    }
}
