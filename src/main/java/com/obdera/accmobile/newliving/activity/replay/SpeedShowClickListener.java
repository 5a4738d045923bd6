/*
 * Shows the speed panel and fills speedShowView with the replay SDK singleton's current speed as
 * text. For example, a speed of 1.5 displays "1.5", and normal speed displays "1.0".
 */
package com.obdera.accmobile.newliving.activity.replay;

import android.view.View;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

class SpeedShowClickListener implements View.OnClickListener {
    final NewLiveReplayNoDocViewActivity activity;

    SpeedShowClickListener(NewLiveReplayNoDocViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        activity.speedPanel.setVisibility(View.VISIBLE);
        activity.speedShowView.setText(String.valueOf(DWLiveReplay.getInstance().getSpeed()));
    }
}
