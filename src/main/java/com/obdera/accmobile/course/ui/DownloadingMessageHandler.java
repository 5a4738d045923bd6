/*
 * Dispatches DownloadingActivity's message codes. Code 100 acts only when an adapter exists,
 * redrawing it and relabeling the action text. Codes 101 and 102 both finish with
 * refreshEmptyState, after updateCheckState and reloadItems respectively. Other codes are ignored.
 */
package com.obdera.accmobile.course.ui;

import android.os.Handler;
import android.os.Message;

import com.obdera.accmobile.app.download.finish.VideoDownloadUtils;

/** 消息：100 刷新列表、101 更新勾选状态、102 重新加载 */
class DownloadingMessageHandler implements Handler.Callback {
    final DownloadingActivity activity;

    DownloadingMessageHandler(DownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100: {
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                    // The label reads 全部暂停 while hasActiveDownload finds an active item, and 全部开始
                    // otherwise.
                    if (VideoDownloadUtils.hasActiveDownload(activity.items)) {
                        activity.actionText.setText("全部暂停");
                    } else {
                        activity.actionText.setText("全部开始");
                    }
                }
                break;
            }
            case 101: {
                activity.updateCheckState();
                activity.refreshEmptyState();
                break;
            }
            case 102: {
                activity.reloadItems();
                activity.refreshEmptyState();
                break;
            }
            default:
                break;
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage still
        // runs after this callback.
        return false;
    }
}
