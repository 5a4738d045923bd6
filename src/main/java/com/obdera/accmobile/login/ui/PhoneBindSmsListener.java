package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.ui.view.SmsGetLayout;

/**
 * The submitted phone text and a send-failure message both go to onPhoneNumChanged.
 */
class PhoneBindSmsListener implements SmsGetLayout.SmsChangeListener {

    final LoginPhoneBindAct activity;

    PhoneBindSmsListener(LoginPhoneBindAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneSubmitted(String text) {
        activity.onPhoneNumChanged(text);
    }

    @Override
    public void onSendFailed(String message) {
        activity.onPhoneNumChanged(message);
    }
}
