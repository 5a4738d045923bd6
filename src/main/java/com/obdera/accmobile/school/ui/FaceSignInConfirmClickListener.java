/*
 * Confirm handler for a sign-in dialog. When the network is connected it passes the student's
 * details and the sign-in code to replySign; otherwise it starts the login flow. It dismisses the
 * dialog in both cases.
 */
package com.obdera.accmobile.school.ui;

import android.view.View;

import com.obdera.accmobile.app.allcatch.track.EventTracker;
import com.obdera.accmobile.login.LoginUtils;
import com.obdera.accmobile.school.entity.gson.FaceSiginBean;
import com.obdera.framework.util.NetworkUtil;

class FaceSignInConfirmClickListener implements View.OnClickListener {

    final FaceAttendanceActivity activity;
    final FaceSiginBean.StudentListBean bean;
    final String signInCode;
    final android.support.v7.app.AlertDialog dialog;

    FaceSignInConfirmClickListener(FaceAttendanceActivity faceAttendanceActivity, FaceSiginBean.StudentListBean studentListBean, String s, android.support.v7.app.AlertDialog signDialog) {
        activity = faceAttendanceActivity;
        bean = studentListBean;
        signInCode = s;
        dialog = signDialog;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onClick(view);

        if (NetworkUtil.isNetworkConnected(activity)) {
            // replySign takes its arguments in this order: user name, class ID, sign-in code, user
            // ID.
            activity.replySign(
                    bean.getUserName(), bean.getClassID(), signInCode, bean.getUserID());
        } else {
            LoginUtils.startLogin(activity);
        }

        dialog.dismiss();
    }

}
