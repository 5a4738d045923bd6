/*
 * Finishes the image viewer activity when a message with what equal to 1 arrives; messages with
 * any other code are ignored.
 */
package com.obdera.accmobile.newexam.ui;

import android.os.Handler;
import android.os.Message;

class FinishHandler extends Handler {
    final ShowImageActivity activity;

    FinishHandler(ShowImageActivity activity) {
        this.activity = activity;
    }

    // 退出界面
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.finish();
        }
    }
}
