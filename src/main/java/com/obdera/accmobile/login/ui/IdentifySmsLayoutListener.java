package com.obdera.accmobile.login.ui;

import com.obdera.accmobile.login.ui.view.SmsGetLayout;

/**
 * The submitted phone text and a send-failure message both go to onPhoneTextChanged.
 */
class IdentifySmsLayoutListener implements SmsGetLayout.SmsChangeListener {

    final LoginIdentificationAct activity;

    IdentifySmsLayoutListener(LoginIdentificationAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPhoneSubmitted(String text) {
        activity.onPhoneTextChanged(text);
    }

    @Override
    public void onSendFailed(String message) {
        activity.onPhoneTextChanged(message);
    }
}
