/*
 * Receives results from the question submit thread on the activity's handler. It closes the
 * loading dialog, then reacts according to the result kind carried in arg1, showing the message
 * from obj. It ends by clearing the activity's submitTask.
 */
package com.telnofen.questionlibray.ask.ui;

import android.os.Handler;
import android.os.Message;

import com.obdera.framework.util.ToastUtils;
import com.telnofen.questionlibray.common.account.UserSession;

class AskMainHandler extends Handler {
    AskMainHandler(AskMainActicity act) {
        super();
        this.activity = act;
    }

    final AskMainActicity activity;

    @Override
    public void handleMessage(Message msg) {
        // Only messages whose what is 1234 are handled. Any other message is ignored.
        if (msg.what == 1234) {
            activity.dismissLoading();
            switch (msg.arg1) {
                case 1:
                    ToastUtils.show(activity, (String) msg.obj);
                    activity.finish();
                    break;
                // For result kind 2, a non-VIP sees the free dialog with the server message and
                // the screen stays open, while a VIP sees a toast and the screen closes.
                case 2:
                    if (!UserSession.isVip) {
                        activity.showFreeDialog((String) msg.obj);
                    } else {
                        //提问成功
                        ToastUtils.show(activity, "提问成功");
                        activity.finish();
                    }
                    break;
                default:
                    // Any other result kind shows the message and leaves the form open for another
                    // try.
                    ToastUtils.show(activity, (String) msg.obj);
                    break;
            }
            if (activity.submitTask != null) {
                activity.submitTask = null;
            }

        }
    }
}
