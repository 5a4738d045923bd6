/*
 * Click handler that reports the click to EventTracker and then toggles the controller's controls,
 * so the event is logged before any UI change.
 */
package com.obdera.accmobile.scan.player;

import android.view.View;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 切换控制栏显示的点击监听器
 */
class ControlsClickListener implements View.OnClickListener {

    private final PlayController controller;

    ControlsClickListener(PlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        controller.toggleControls();
    }
}
