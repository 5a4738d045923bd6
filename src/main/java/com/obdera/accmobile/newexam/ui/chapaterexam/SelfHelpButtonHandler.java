/*
 * Updates the start button of the self-help point selection screen. It acts only on messages whose
 * what is -100 and whose obj carries the checked count as an Integer.
 */
package com.obdera.accmobile.newexam.ui.chapaterexam;

import android.os.Handler;
import android.os.Message;

import com.obdera.framework.log.Logger;

/**
 * SelfHelpSectionPointActivity 按钮状态处理器
 */
class SelfHelpButtonHandler extends Handler {
    final SelfHelpSectionPointActivity activity;

    SelfHelpButtonHandler(SelfHelpSectionPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (-100 == msg.what) {
            Logger.debug(SelfHelpSectionPointActivity.LOG_TAG, "需要跟新按钮");
            int checkCount = (Integer) msg.obj;
            // A count of 3 gives "开始做题 (3)" and enables the button. A count of 0 or less drops the
            // number and disables it.
            if (checkCount > 0) {
                activity.startButton.setText("开始做题 (" + checkCount + ")");
                activity.startButton.setEnabled(true);
            } else {
                activity.startButton.setText("开始做题");
                activity.startButton.setEnabled(false);

            }
        }
    }
}
