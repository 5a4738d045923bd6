/*
 * When the chapter popup is dismissed, calls dismiss on the view's chapter popup again and turns
 * full screen off through PlayerUtil.setFullScreen with false.
 */
package com.obdera.dlbizplayer.video;

import android.widget.PopupWindow;

import com.obdera.briderix.util.PlayerUtil;

class ChapterDismissListener implements PopupWindow.OnDismissListener {
    final BizVideoPlayerView view;

    ChapterDismissListener(BizVideoPlayerView bizVideoPlayerView) {
        this.view = bizVideoPlayerView;
    }

    @Override
    public void onDismiss() {
        this.view.chapterPopup.dismiss();
        PlayerUtil.setFullScreen(this.view.getContext(), false);
    }
}
