package com.obdera.accmobile.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the new password field: the submit button follows the fields.
 */
class PasswordWatcher implements TextWatcher {
    final LoginFindPasswrodAct activity;

    PasswordWatcher(LoginFindPasswrodAct activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitState();
    }
}
