/*
 * Receives the restore threads' completion signal for SettingDownloadMore.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.framework.util.ToastUtils;

final class RestoreResultHandler extends Handler {
    final SettingDownloadMore activity;

    RestoreResultHandler(SettingDownloadMore activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 100 hides the loading dialog and shows a long finished toast; every message,
        // including 100, is then passed on to the base Handler.
        if (msg.what == 100) {
            activity.dismissLoadingDialog();
            ToastUtils.showLong(activity.appContext, "数据恢复已完成！");
        }
        super.handleMessage(msg);
    }
}
