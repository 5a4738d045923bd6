/*
 * Checks the old-password field each time it gains focus and enables or disables the submit button
 * to match. An empty field only shows a prompt and leaves the button as it was. Otherwise the
 * typed value, with spaces trimmed, is compared with the password stored for the user returned by
 * LoginStatistics.getUser for SessionFacade.getOrgName(). A mismatch shows an error and disables
 * submit.
 */
package com.obdera.accmobile.login.ui;

import android.text.TextUtils;
import android.view.View;

import com.obdera.accmobile.app.common.SessionFacade;
import com.obdera.basemodule.login.LoginUser;
import com.obdera.basemodule.login.data.LoginStatistics;
import com.obdera.framework.util.ToastUtils;

class OldPswFocusListener implements View.OnFocusChangeListener {
    final ResetPswActivity activity;

    OldPswFocusListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs when the field gains focus, not when it loses it.
        if (hasFocus) {
            String oldPwd = activity.oldPswEdit.getText().toString()
                    .trim();
            if (TextUtils.isEmpty(oldPwd)) {
                ToastUtils.show(activity, "请输入原密码");

            } else {
                LoginUser userInfo;
                boolean flag = true;
                try {
                    // A failed lookup is treated as no stored user, which lets the check pass.
                    userInfo = LoginStatistics.getUser(SessionFacade
                            .getOrgName());
                } catch (Exception e) {
                    userInfo = null;
                    e.printStackTrace();
                }
                // The check fails only when a stored password exists and differs; with no user or
                // an empty stored password, any input passes.
                if (null != userInfo && !TextUtils.isEmpty(userInfo.getUserPsw())
                        && !oldPwd.equals(userInfo.getUserPsw())) {
                    ToastUtils.show(activity, "原密码输入错误");
                    flag = false;
                }
                // Clickability is set on every non-empty check, so a correct entry re-enables a
                // button that an earlier mismatch disabled.
                activity.submitButton.setClickable(flag);
            }
        }
    }
}
