/*
 * Applies HistoryActivity results: 1 hides the empty layout, 1001 follows a successful load and
 * 1002 a failed one. Other codes are ignored.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Handler;
import android.os.Message;

import android.view.View;
import com.obdera.accmobile.R;
import com.obdera.framework.util.ToastUtils;

class HistoryHandler extends Handler {
    final HistoryActivity activity;

    HistoryHandler(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.emptyLayout.setVisibility(View.GONE);
                return;
            case 1001:
                this.activity.listView.show();
                // With no fetched courses and none stored locally, only a toast is shown; either
                // source alone is enough for updateView().
                if ((this.activity.cwares == null || this.activity.cwares.size() <= 0) && !this.activity.hasLocalCwares()) {
                    ToastUtils.show(this.activity.context, R.string.nocourse_and_data);
                    return;
                } else {
                    this.activity.updateView();
                    return;
                }
            case 1002:
                this.activity.listView.show();
                // On failure only local courses count, since cwares was not refreshed.
                if (!this.activity.hasLocalCwares()) {
                    ToastUtils.show(this.activity.context, R.string.nocourse_and_data);
                    return;
                } else {
                    this.activity.updateView();
                    return;
                }
            default:
                return;
        }
    }
}
