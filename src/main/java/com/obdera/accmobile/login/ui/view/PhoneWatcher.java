package com.obdera.accmobile.login.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the phone field of the register view: the clear and get-code buttons show while it holds text.
 */
class PhoneWatcher implements TextWatcher {
    final LoginPhoneRegisterView view;

    PhoneWatcher(LoginPhoneRegisterView view) {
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
        boolean hasText = s != null && !TextUtils.isEmpty(s.toString().trim());
        view.setClearVisible(hasText);
        view.setGetCodeEnabled(hasText);
    }
}
