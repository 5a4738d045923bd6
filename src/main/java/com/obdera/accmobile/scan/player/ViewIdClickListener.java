/*
 * Handles taps on the close popup's buttons: it reports the click, dismisses the popup, then
 * routes by view id.
 */
package com.obdera.accmobile.scan.player;

import android.view.View;
import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 通过ViewId路由的点击监听器
 */
class ViewIdClickListener implements View.OnClickListener {

    private final PlayController controller;

    ViewIdClickListener(PlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        controller.dismissClosePopup();
        int viewId = v.getId();
        // btn_close_active exits the player and btn_cancel_active resumes the video; any other id
        // only dismisses the popup.
        if (viewId == R.id.btn_close_active) {
            controller.exitPlayer();
        } else if (viewId == R.id.btn_cancel_active) {
            controller.resumeVideo();
        }
    }
}
