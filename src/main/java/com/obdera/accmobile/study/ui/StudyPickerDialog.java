package com.obdera.accmobile.study.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.obdera.accmobile.course.studyview.WeChatAuthorizer;
import com.obdera.accmobile.course.studyview.WechatAuthListener;

/**
 * Asks the user to authorise WeChat for the class group; confirming opens WeChat's authorisation,
 * whose answer goes to the listener.
 */
public class StudyPickerDialog {

    private final Activity activity;
    private final WechatAuthListener listener;

    public StudyPickerDialog(Activity activity, WechatAuthListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("加入班级群需要授权微信")
                .setNegativeButton("取消", null)
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new WeChatAuthorizer(activity, listener).sendAuthRequest();
                    }
                })
                .show();
    }
}
