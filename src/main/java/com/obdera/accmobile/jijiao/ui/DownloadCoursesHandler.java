/*
 * Message handler bound to one DownloadCoursesActivity: a message whose what is 1 makes the
 * activity refresh its list, and any other message is ignored.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Handler;
import android.os.Message;

class DownloadCoursesHandler extends Handler {
    final DownloadCoursesActivity activity;

    DownloadCoursesHandler(DownloadCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            activity.updateList();
        }
    }
}
