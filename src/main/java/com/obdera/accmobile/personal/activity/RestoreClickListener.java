/*
 * Click handler on SettingDownloadMore that restores download records in the background while a
 * loading dialog is shown.
 */
package com.obdera.accmobile.personal.activity;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.framework.util.StringUtils;
import com.obdera.framework.util.ToastUtils;

final class RestoreClickListener implements View.OnClickListener {
    final SettingDownloadMore activity;

    RestoreClickListener(SettingDownloadMore activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        // An empty org name from SessionFacade is treated as not logged in, so only a long toast
        // is shown and nothing runs.
        if (StringUtils.isEmpty(SessionFacade.getOrgName())) {
            ToastUtils.showLong(activity.appContext, "请在登录状态下操作！");
        } else {
            // The loading dialog is shown before the thread starts; RestoreThread's message 100 to
            // the activity handler is what ends it.
            activity.showLoadingDialog("请耐心等待，数据恢复中...");
            new RestoreThread(this).start();
        }
    }
}
