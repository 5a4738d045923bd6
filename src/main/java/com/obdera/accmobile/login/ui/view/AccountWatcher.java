package com.obdera.accmobile.login.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the account field: the login button is enabled while both fields hold text.
 */
class AccountWatcher implements TextWatcher {
    final LoginAccountView view;

    AccountWatcher(LoginAccountView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.updateLoginButtonState();
    }
}
