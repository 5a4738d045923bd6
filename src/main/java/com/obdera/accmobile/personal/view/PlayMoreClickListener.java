/*
 * Starts the SettingPlayMore activity from the play settings view's context when its more row is
 * tapped, logging the click through EventTracker first.
 */
package com.obdera.accmobile.personal.view;

import android.content.Intent;
import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.personal.activity.SettingPlayMore;

/**
 * 更多设置页面
 */
class PlayMoreClickListener implements View.OnClickListener {
    final SettingPlayView playView;

    PlayMoreClickListener(SettingPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        Intent intent = new Intent(playView.getContext(), SettingPlayMore.class);
        playView.getContext().startActivity(intent);
    }
}
