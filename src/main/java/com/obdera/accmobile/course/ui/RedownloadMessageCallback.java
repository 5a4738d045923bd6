/*
 * Handler callback for ReDownloadVideoActivity that maps message codes to actions. 101 refreshes
 * the list, or shows a toast when videoParts is empty; 100 clears the selection; 102 reloads the
 * videos.
 */
package com.obdera.accmobile.course.ui;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.R;
import com.obdera.framework.util.ListUtil;
import com.obdera.framework.util.ToastUtils;

/**
 * 处理页面消息
 */
class RedownloadMessageCallback implements Handler.Callback {
    final ReDownloadVideoActivity activity;

    RedownloadMessageCallback(final ReDownloadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 101:
            if (!ListUtil.isEmpty(activity.videoParts)) {
                activity.refreshList();
            } else {
                ToastUtils.showShort(activity.context, R.string.course_no_video);
            }
            break;
        case 100:
            activity.clearSelection();
            break;
        case 102:
            activity.loadVideos();
            break;
        default:
            break;
        }
        // Returning false means the Handler's own handleMessage also runs after this callback.
        return false;
    }
}
