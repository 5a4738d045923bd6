/*
 * Handler in ClassGroupingScanActivity that turns QR save results into UI feedback: what 5 hides
 * the loading view and shows a success toast, and what 6 shows a failure toast and hides the
 * loading view.
 */
package com.obdera.accmobile.personal.activity;

import android.os.Handler;
import android.os.Message;

import com.obdera.framework.util.ToastUtil;

class QrCodeHandler extends Handler {
    final ClassGroupingScanActivity activity;

    QrCodeHandler(ClassGroupingScanActivity classGroupingScanActivity) {
        this.activity = classGroupingScanActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        // Any other what value, such as 0, is ignored apart from the superclass call.
        if (what != 5) {
            if (what == 6) {
                ToastUtil.show("二维码获取失败");
                this.activity.hideLoadingView();
            }
        } else {
            this.activity.hideLoadingView();
            ToastUtil.show("二维码保存成功");
        }
    }
}
