/*
 * Retry handler for the subject error view. It stops with a toast when the user is signed out or
 * offline; otherwise it shows the loading view and starts the subject load again.
 */
package com.obdera.accmobile.mystudy;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.accmobile.ebook.utils.EbookUtils;
import com.obdera.accmobile.mall.listener.RetryListener;
import com.obdera.framework.util.NetworkUtil;

class SubjectRetryListener implements RetryListener {
    final MySubjectViewHolder holder;

    SubjectRetryListener(MySubjectViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onRetry() {
        if (!SessionFacade.isSignedIn()) {
            EbookUtils.showCenterToast(holder.errorView.getContext(), "请先登录");
            return;
        }
        if (!NetworkUtil.isConnected(holder.errorView.getContext())) {
            EbookUtils.showCenterToast(holder.errorView.getContext(), "请连接网络");
            return;
        }
        // Loading is shown first, so the error view hides while the request runs.
        holder.showLoading();
        holder.loadSubjects(0);
    }
}
