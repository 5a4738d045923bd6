/*
 * Callback for the video data build in ReDownloadVideoActivity: a successful response carrying a
 * non-empty video part list posts message 101 to the activity's handler.
 */
package com.obdera.accmobile.course.ui;

import com.obdera.accmobile.course.entity.VideoPart;
import com.obdera.framework.builder.BuildResponse;
import com.obdera.framework.builder.DataCallback;

import java.util.ArrayList;

/**
 * 数据加载完成的回调
 */
class DataLoadCallback implements DataCallback {
    final ReDownloadVideoActivity activity;

    DataLoadCallback(final ReDownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buildDataCallBack(BuildResponse response) {
        if (response != null && response.getSuccess()) {
            // The list is not stored here; only its presence triggers the message. A null, failed
            // or empty result sends nothing.
            ArrayList<VideoPart> videoList = (ArrayList<VideoPart>) response.getData();
            if (videoList != null && videoList.size() > 0) {
                activity.messageHandler.sendEmptyMessage(101);
            }
        }
    }
}
