/*
 * Reacts to the code input view. Once the code is fully entered, onComplete passes the activity's
 * phone and the entered code to the presenter's checkCode; incomplete input does nothing.
 */
package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.ui.view.VerificationLayoutView;
import com.obdera.framework.log.Logger;

class VerificationCodeListener implements VerificationLayoutView.VerificationInputListener {

    final LoginVerificationAct activity;

    VerificationCodeListener(LoginVerificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onIncomplete() {
        // nothing to do
    }

    @Override
    public void onComplete(String password) {
        // 2、输入完成的操作
        Logger.debug(activity.TAG, "验证码输入完毕");
        activity.presenter.checkCode(activity.phone, password);
    }
}
