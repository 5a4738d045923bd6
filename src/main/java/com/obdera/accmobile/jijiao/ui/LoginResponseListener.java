/*
 * Handles the login response for an account picked in LoginAccountItemClickListener, acting on the
 * owner's activity. The loading dialog is hidden on every path. Code "0" with isPay and OpenCourse
 * both "1" saves the login to UserPrefs and to the activity's session, then may start face
 * verification. Every other outcome only shows a toast chosen by code or by isPay. A null stream,
 * or a null map from parseStringMap, is reported as a network error.
 */
package com.obdera.accmobile.jijiao.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.obdera.accmobile.R;
import com.obdera.accmobile.prefs2.UserPrefs;
import com.obdera.accmobile.edu.request.ChapterParser;
import com.obdera.accmobile.jijiao.entity.PageExtra;
import com.obdera.accmobile.jijiao.entity.User;
import com.obdera.framework.util.ToastUtils;

import app.ui.Dialogs;

import java.io.InputStream;
import java.util.Map;

/** Volley response listener for the login request */
class LoginResponseListener implements Response.Listener<InputStream> {
    final LoginAccountItemClickListener owner;
    final User user;

    LoginResponseListener(LoginAccountItemClickListener owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onResponse(InputStream inputStream) {
        if (inputStream == null) {
            Dialogs.hideLoading(owner.activity.context);
            ToastUtils.showShortToast(owner.activity.context, R.string.login_error_network);
            return;
        }

        // The response is read as flat string pairs, and keys are case sensitive: "isPay", but
        // "OpenCourse" and "MemberID".
        Map<String, String> resultMap = ChapterParser.parseStringMap(inputStream);
        if (resultMap != null) {
            Dialogs.hideLoading(owner.activity.context);
            String code = resultMap.get("code");

            if ("0".equals(code)) {
                String isPay = resultMap.get("isPay");
                if ("1".equals(isPay)) {
                    String openCourse = resultMap.get("OpenCourse");
                    if ("1".equals(openCourse)) {
                        // Order of saving: the login flag and user id go to UserPrefs first. The
                        // activity then stores uid, MemberID and the user's area id, and saves its
                        // field values. The first-run flag for the current agent id is set to
                        // false, and saveUserLogin records the full result.
                        UserPrefs.getInstance().saveLogin(true);
                        UserPrefs.getInstance().saveUserId(this.user.getUserID());
                        owner.activity.saveUserSession(resultMap.get("uid"), resultMap.get("MemberID"), this.user.getAreaId());
                        owner.activity.saveFieldValues();
                        UserPrefs.getInstance().saveIsFirst(PageExtra.getAgentID(), false);
                        owner.activity.saveUserLogin(resultMap, code, isPay, openCourse, this.user);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("region", owner.activity.context.getIntent().getSerializableExtra("region"));
                        // Face verification starts only when all three hold: the region's
                        // faceStatus is "1", the response's faceStatus is "1", and faceLoginStatus
                        // is "0". For example, faceLoginStatus "1" skips it, and the login ends
                        // without further steps.
                        if (TextUtils.equals("1", owner.activity.region.getFaceStatus())) {
                            if ("1".equals(resultMap.get("faceStatus"))) {
                                if ("0".equals(resultMap.get("faceLoginStatus"))) {
                                    owner.activity.startFaceVerify();
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShortToast(owner.activity.context, "您的课程还未开通或已关闭");
                    }
                } else if ("0".equals(isPay)) {
                    ToastUtils.showShortToast(owner.activity.context, "未开通课程");
                } else {
                    ToastUtils.showShortToast(owner.activity.context, R.string.login_error_unknown);
                }
            } else if ("-3".equals(code)) {
                ToastUtils.showShortToast(owner.activity.context, R.string.login_error_server);
            } else if ("-1".equals(code)) {
                ToastUtils.showShortToast(owner.activity.context, R.string.login_error_invalid);
            } else if ("-2".equals(code)) {
                ToastUtils.showShortToast(owner.activity.context, R.string.login_error_empty);
            } else {
                ToastUtils.showShortToast(owner.activity.context, R.string.login_error_unknown);
            }
        } else {
            Dialogs.hideLoading(owner.activity.context);
            ToastUtils.showShortToast(owner.activity.context, R.string.login_error_network);
        }
    }
}
