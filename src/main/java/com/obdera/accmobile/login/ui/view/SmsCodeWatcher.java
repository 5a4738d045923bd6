package com.obdera.accmobile.login.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the SMS code field: a code is digits only, so anything else typed or pasted is dropped;
 * the screen's listener hears each change.
 */
class SmsCodeWatcher implements TextWatcher {
    final SmsGetLayout layout;

    SmsCodeWatcher(SmsGetLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        for (int i = s.length() - 1; i >= 0; i--) {
            if (!Character.isDigit(s.charAt(i))) {
                // Deleting re-enters this watcher with the shorter text.
                s.delete(i, i + 1);
                return;
            }
        }
        if (null != layout.listener) {
            layout.listener.onCodeChanged(layout.getPhoneEdtString());
        }
    }
}
