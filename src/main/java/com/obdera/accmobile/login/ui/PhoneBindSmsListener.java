package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.ui.view.SmsGetLayout;

/**
 * Changes of the phone and of the code field both go to onPhoneNumChanged, which checks every field.
 */
class PhoneBindSmsListener implements SmsGetLayout.SmsChangeListener {

    final LoginPhoneBindAct activity;

    PhoneBindSmsListener(LoginPhoneBindAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneChanged(String text) {
        activity.onPhoneNumChanged(text);
    }

    @Override
    public void onCodeChanged(String phone) {
        activity.onPhoneNumChanged(phone);
    }
}
