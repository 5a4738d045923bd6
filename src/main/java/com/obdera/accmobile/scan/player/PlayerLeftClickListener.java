/*
 * Click handler that reports the click to EventTracker and then calls the activity's onPrevClick,
 * holding only the activity reference.
 */
package com.obdera.accmobile.scan.player;

import android.view.View;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 按钮点击监听器
 */
class PlayerLeftClickListener implements View.OnClickListener {

    private final BasePlayerActivity activity;

    PlayerLeftClickListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        activity.onPrevClick();
    }
}
