/*
 * When the settings popup closes, this dismisses the view's progressPopup if it is still set and
 * calls PlayerUtil.setFullScreen with false on the view's context.
 */
package com.obdera.briderix.base.video;

import android.widget.PopupWindow;

import com.obdera.briderix.util.PlayerUtil;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final VideoPlayerView playerView;

    PopupDismissListener(VideoPlayerView view) {
        super();
        playerView = view;
    }

    //设置弹窗关闭时的回调
    @Override
    public void onDismiss() {
        if (playerView.progressPopup != null) {
            playerView.progressPopup.dismiss();
        }
        PlayerUtil.setFullScreen(playerView.getContext(), false);
    }
}
