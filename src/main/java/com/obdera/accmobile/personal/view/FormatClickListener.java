/*
 * Opens a FormatChoiceDialog for the download format row, offering two options (video, audio) and
 * passing SettingDownloadView's statusText as the label to update.
 */
package com.obdera.accmobile.personal.view;

import android.view.View;

import cn.jpush.client.android.R;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 设置下载视频格式
 */
class FormatClickListener implements View.OnClickListener {
    final SettingDownloadView downloadView;

    FormatClickListener(SettingDownloadView downloadView) {
        this.downloadView = downloadView;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);
        FormatChoiceDialog dialog = new FormatChoiceDialog(downloadView.context, R.style.MyDialogStyle);
        // Mode 2 makes FormatOptionClickListener save the choice in DownloadSettings, the same
        // store that refreshText reads.
        dialog.setOptions(2, new String[]{"视频", "音频"}, downloadView.statusText);
        dialog.show();
    }
}
