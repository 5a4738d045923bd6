/*
 * Handles messages sent back to ForumEditActivity while a post is being written. For what=1, it
 * stores the serializable classBeanList from the message data on the activity and shows the class
 * popup. For what=1234, which ends a submit, it dismisses loading and shows msg.obj as a toast
 * unless arg1 is -10086. An arg1 of 1 also closes the screen, and in every 1234 case the
 * activity's askThread reference is cleared.
 */
package com.obdera.accmobile.home.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.obdera.framework.util.ToastUtils;

import java.util.ArrayList;

/**
 * 写帖子回调
 */
class ForumEditHandler extends Handler {
    final ForumEditActivity activity;
    ForumEditHandler(ForumEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Bundle bundle = msg.getData();
                activity.classBeans = (ArrayList) bundle.getSerializable("classBeanList");
                activity.showClassPopup();
                break;
            case 1234:
                activity.dismissLoading();
                switch (msg.arg1) {
                    case 1:
                        ToastUtils.showMessage(activity, (String) msg.obj);
                        activity.finish();
                        break;
                    case -10086:
                        break;
                    default:
                        ToastUtils.showMessage(activity, (String) msg.obj);
                        break;
                }
                if (activity.askThread != null) {
                    activity.askThread = null;
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
