/*
 * Runs exam UI updates on its Looper's thread: what 101 redraws the timer label from
 * elapsedSeconds, what 102 shows a hint to press submit, and other codes are ignored.
 */
package com.obdera.accmobile.jijiao.player;

import android.os.Handler;
import android.os.Message;

import com.obdera.framework.util.ToastUtils;

class ExamHandler extends Handler {
    final ExamUI examUI;

    ExamHandler(ExamUI examUI) {
        this.examUI = examUI;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 101:
                this.examUI.timeLabel.setText(ExamUI.formatTime(this.examUI.elapsedSeconds));
                return;
            case 102:
                ToastUtils.showToast(this.examUI.getContext(), "点击”提交“后，可判断做题结果");
                return;
            default:
        }
    }
}
