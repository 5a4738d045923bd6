/*
 * Submit button handler for offline records. The click is always tracked. With a network, the
 * handler passes the activity and its eduSubjectId to OfflineSubmitter.uploadOfflinePaper; without
 * one, it only shows the network-unavailable toast.
 */
package com.obdera.accmobile.newexam.ui.topfunction;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.newexam.doquestion.helper.OfflineSubmitter;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;

/**
 * 离线做题-提交
 *
 */
 class DoQuesRecordOffLineSubmitListener implements View.OnClickListener {

    final DoQuesRecordOffLineActivity activity;

    DoQuesRecordOffLineSubmitListener(DoQuesRecordOffLineActivity doQuesRecordOffLineActivity) {
        this.activity = doQuesRecordOffLineActivity;
    }

    /**
     * 监听回调
     *
     * @param v 控件
     */
    @Override
    public void onClick(View v) {
        EventTracker.onClick(v);
        if (NetworkUtil.isNetworkAvailable(activity)) {
            OfflineSubmitter.uploadOfflinePaper(activity, activity.eduSubjectId);
        } else {
            ToastUtil.showToast(activity, R.string.network_unavailable_check);
        }
    }
}
