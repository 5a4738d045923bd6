/*
 * Handles WriteMsgActivity's messages: what 0 shows a load-failure toast, what 1 opens a
 * ClassSelectDialog with the fetched classList and classSelectListener, and what 1234 ends a
 * submit.
 */
package com.obdera.accmobile.notice.ui;

import android.os.Handler;
import android.os.Message;

import cn.jpush.client.android.R;

import com.obdera.accmobile.classselect.ClassSelectDialog;
import com.obdera.framework.util.ToastUtils;

class WriteMsgHandler extends Handler {
    final WriteMsgActivity activity;

    WriteMsgHandler(WriteMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            ToastUtils.showToast(activity, "数据加载失败");
            break;
        case 1:
            // Each what 1 builds a new dialog and replaces any earlier one in classDialog.
            activity.classDialog = new ClassSelectDialog(activity, R.style.MyDialogStyle);
            activity.classDialog.setSelectCallback(activity.classSelectListener);
            activity.classDialog.setClassBeans(activity.classList);
            activity.classDialog.show();
            break;
        // 提交结果
        case 1234:
            activity.dismissLoading();
            // arg1 of 1 is success: the text in obj is shown and the screen closes; any other
            // value shows obj and stays, so the user can send again.
            if (msg.arg1 == 1) {
                ToastUtils.showMessage(activity, (String) msg.obj);
                activity.finish();
            } else {
                ToastUtils.showMessage(activity, (String) msg.obj);
            }
            if (activity.submitThread != null) {
                activity.submitThread = null;
            }
            break;
        default:
            break;
        }
        super.handleMessage(msg);
    }
}
