/*
 * Handles the login reply. A missing stream or an unparseable result shows a no-response message.
 * Otherwise the string code picks the outcome: "0" is success, "-1", "-2", "-3" and "-5" map to
 * their own messages, and any other code is reported as a data exception.
 */
package com.obdera.accmobile.jijiao.ui;

import com.android.volley.Response;
import com.obdera.accmobile.R;
import com.obdera.accmobile.edu.request.ChapterParser;
import com.obdera.framework.util.ToastUtils;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

class LoginUserResponseListener implements Response.Listener<InputStream> {

    final LoginActivity activity;

    LoginUserResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(InputStream response) {
        if (response == null) {
            ToastUtils.showMessage(activity.context, R.string.server_no_response);
            return;
        }

        Map<String, Object> resultMap = ChapterParser.parseResult(response);
        if (resultMap == null) {
            ToastUtils.showMessage(activity.context, R.string.server_no_response);
            return;
        }

        String code = (String) resultMap.get("code");
        if ("0".equals(code)) {
            activity.users = (List) resultMap.get("users");
            // With more than one user returned, the choice goes to showUserPicker; zero users, one
            // user or a null list go straight to handleLoginResult with the whole result map.
            if (activity.users != null && activity.users.size() > 1) {
                activity.showUserPicker();
            } else {
                activity.handleLoginResult(resultMap);
            }
        } else if ("-3".equals(code)) {
            ToastUtils.showMessage(activity.context, R.string.forbid_login);
        } else if ("-1".equals(code)) {
            ToastUtils.showMessage(activity.context, R.string.password_wrong);
        } else if ("-2".equals(code)) {
            ToastUtils.showMessage(activity.context, R.string.not_user);
        } else if ("-5".equals(code)) {
            // Only code "-5" shows text from the server, taken from the moreInfo entry.
            ToastUtils.showMessage(activity.context, (String) resultMap.get("moreInfo"));
        } else {
            ToastUtils.showMessage(activity.context, R.string.return_data_exception);
        }
    }
}
