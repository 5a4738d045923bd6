package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.ui.view.SmsGetLayout;

/**
 * Changes of the phone and of the code field both go to onPhoneTextChanged, which checks every field.
 */
class IdentifySmsLayoutListener implements SmsGetLayout.SmsChangeListener {

    final LoginIdentificationAct activity;

    IdentifySmsLayoutListener(LoginIdentificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneChanged(String text) {
        activity.onPhoneTextChanged(text);
    }

    @Override
    public void onCodeChanged(String phone) {
        activity.onPhoneTextChanged(phone);
    }
}
