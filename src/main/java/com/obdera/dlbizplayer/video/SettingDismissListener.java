/*
 * When the settings popup is dismissed, calls dismiss on it again if it is still set and turns
 * PlayerUtil full screen off for the view's context.
 */
package com.obdera.dlbizplayer.video;

import android.widget.PopupWindow;

import com.obdera.briderix.util.PlayerUtil;

class SettingDismissListener implements PopupWindow.OnDismissListener {
    final BizVideoPlayerView view;

    SettingDismissListener(BizVideoPlayerView bizVideoPlayerView) {
        this.view = bizVideoPlayerView;
    }

    @Override
    public void onDismiss() {
        if (this.view.progressPopup != null) {
            this.view.progressPopup.dismiss();
        }
        PlayerUtil.setFullScreen(this.view.getContext(), false);
    }
}
