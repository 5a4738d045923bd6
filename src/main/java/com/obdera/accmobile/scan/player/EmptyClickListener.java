/*
 * Click handler whose only effect is reporting the click to EventTracker, so a view using it
 * changes neither playback nor the controls.
 */
package com.obdera.accmobile.scan.player;

import android.view.View;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 空点击监听器 - 仅上报点击事件
 */
class EmptyClickListener implements View.OnClickListener {

    private final PlayController controller;

    EmptyClickListener(PlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
    }
}
