/*
 * Retry for offline records. With a network it shows the loading views and starts
 * OfflineSubmitter.uploadOfflinePaper for the owner's subject; without one it only shows a
 * network-error toast.
 */
package com.obdera.accmobile.exam.center;

import android.view.View;

import com.obdera.accmobile.R;
import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.newexam.doquestion.helper.OfflineSubmitter;
import com.obdera.framework.util.NetworkUtil;
import com.obdera.framework.util.ToastUtil;

// 离线记录再试一次事件
class RetryClickListener implements View.OnClickListener {

    final OffLineRecordFragment owner;

    RetryClickListener(OffLineRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTracker.recordClick(v);
        // Connectivity is checked with the application context, while the upload gets
        // owner.activity, which is set in onAttach.
        if (NetworkUtil.isNetworkAvailable(owner.getAppContext())) {
            owner.loadingView.showView();
            EbookUtils.showLoading(owner.getActivity());
            OfflineSubmitter.uploadOfflinePaper(owner.activity, owner.eduSubjectId);
        } else {
            ToastUtil.showToast(owner.getActivity(), R.string.txt_error_net);
        }
    }
}
