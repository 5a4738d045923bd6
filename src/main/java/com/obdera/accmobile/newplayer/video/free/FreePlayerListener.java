/*
 * Receives player action callbacks for the BaseFreePlayerActivity it holds. Switching items,
 * whether automatic or manual, and entering or leaving fullscreen both return without doing
 * anything.
 */
package com.obdera.accmobile.newplayer.video.free;

import com.obdera.briderix.base.PlayerActionListener;
import com.obdera.briderix.domain.PlayerItem;

class FreePlayerListener implements PlayerActionListener {

    final BaseFreePlayerActivity activity;

    FreePlayerListener(BaseFreePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSwitched(PlayerItem item, boolean changeByAuto) {
    }

    @Override
    public void onFullscreenChanged(boolean isFullscreen) {

    }

}
