/*
 * Player action listener that CourseWareActivity.loadData attaches to the player view. Both
 * callbacks have empty bodies, so item switches and fullscreen changes cause nothing here.
 */
package com.obdera.accmobile.newplayer.video;

import com.obdera.briderix.base.PlayerActionListener;
import com.obdera.briderix.domain.PlayerItem;

class EmptyPlayerListener implements PlayerActionListener {

    final CourseWareActivity activity;

    EmptyPlayerListener(CourseWareActivity courseWareActivity) {
        this.activity = courseWareActivity;
    }

    @Override
    public void onItemSwitched(PlayerItem item, boolean isPlayList) {

    }

    @Override
    public void onFullscreenChanged(boolean isScreenFull) {

    }
}
