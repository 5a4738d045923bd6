package com.telnofen.questionlibray.faqcontent.activity;

import com.obdera.framework.util.ToastUtils;

import app.callback2.DataCallback;

/**
 * Result of sending a report: closes the report screen once the server took it.
 */
class FaqJubaoReportCallback implements DataCallback<Boolean> {
    final FaqJubaoActivity activity;

    FaqJubaoReportCallback(FaqJubaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Boolean accepted) {
        if (Boolean.TRUE.equals(accepted)) {
            ToastUtils.show(activity, "举报成功");
            activity.finish();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(activity, msg);
    }
}
