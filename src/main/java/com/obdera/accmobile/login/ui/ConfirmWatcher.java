package com.obdera.accmobile.login.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the confirm-password field: the submit button follows the fields.
 */
class ConfirmWatcher implements TextWatcher {
    final LoginFindPasswrodAct activity;

    ConfirmWatcher(LoginFindPasswrodAct activity) {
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
