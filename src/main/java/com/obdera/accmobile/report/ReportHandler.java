/*
 * Collects load replies for ReportActivity on the handler's thread. Each message what from 1 to 7
 * becomes one distinct bit of refreshFlags.
 */
package com.obdera.accmobile.report;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obdera.framework.util.ToastUtils;

/**
 * 学习报告分数据请求回调
 */
class ReportHandler extends Handler {
    final ReportActivity activity;

    ReportHandler(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // OR-ing makes a repeated reply harmless, because its bit is already set. Unknown
                // what values set no bit.
                activity.refreshFlags |= 0x10;
                break;
            case 2:
                activity.refreshFlags |= 0x01;
                break;
            case 3:
                activity.refreshFlags |= 0x02;
                break;
            case 4:
                activity.refreshFlags |= 0x04;
                break;
            case 5:
                activity.refreshFlags |= 0x08;
                break;
            case 6:
                activity.refreshFlags |= 0x20;
                break;
            case 7:
                activity.refreshFlags |= 0x40;
                break;
        }
        // 0x7F is the seven low bits, so the spinner stops and the toast shows only once all seven
        // what values have arrived since the last reset.
        if (activity.refreshFlags == 0x7F) {
            activity.swipeRefreshLayout.setRefreshing(false);
            ToastUtils.show(activity.getApplicationContext(), "更新完成", Toast.LENGTH_SHORT);
        }
    }
}
