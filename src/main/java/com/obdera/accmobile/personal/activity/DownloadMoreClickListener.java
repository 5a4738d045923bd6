/*
 * Click handler that records the tap and asks the SettingDownloadMore screen to open its path
 * picker. The picking itself is done by the activity.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;

/**
 * 事件监听容器 - 点击打开下载路径选择
 */
class DownloadMoreClickListener implements View.OnClickListener {
    
    final SettingDownloadMore activity;
    DownloadMoreClickListener(SettingDownloadMore activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        EventTracker.onClick(v);
        
        this.activity.openPathPicker();
    }
    
}
