/*
 * Updates the start button from messages whose what is -100 and whose obj is an Integer count.
 * They arrive through buttonHandler, which the chapter adapter receives.
 */
package com.obdera.accmobile.exam.ui.selfhelp;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.obdera.framework.log.Logger;

class PracticeButtonHandler extends Handler {
    final SelfHelpPracticeActivity activity;

    PracticeButtonHandler(SelfHelpPracticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (-100 == msg.what) {
            Logger.debug(SelfHelpPracticeActivity.TAG2, "需要跟新按钮");
            int num = (int) msg.obj;
            Button button = activity.startButton;
            // A positive count is shown in the label and enables the button; zero or less disables
            // it. Example: 3 gives "开始做题 (3)".
            if (num > 0) {
                button.setText("开始做题 (" + num + ")");
                button.setEnabled(true);
            } else {
                button.setText("开始做题");
                button.setEnabled(false);
            }
        }
    }
}
