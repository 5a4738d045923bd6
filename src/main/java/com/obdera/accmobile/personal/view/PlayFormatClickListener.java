/*
 * Opens a FormatChoiceDialog for the play format row of SettingPlayView, passing its status text
 * as the label to update.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import cn.jpush.client.android.R;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 设置播放视频格式
 */
class PlayFormatClickListener implements View.OnClickListener {
    final SettingPlayView playView;

    PlayFormatClickListener(SettingPlayView playView) {
        this.playView = playView;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        FormatChoiceDialog dialog = new FormatChoiceDialog(playView.context, R.style.MyDialogStyle);
        // Mode 1 makes FormatOptionClickListener save the choice in AppPreferences, which
        // refreshState reads.
        dialog.setOptions(1, new String[]{"视频", "音频"}, playView.statusText);
        dialog.show();
    }
}
