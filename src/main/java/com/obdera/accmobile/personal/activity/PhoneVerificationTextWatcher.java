/*
 * Enables the verification submit button whenever the code field holds at least one character, and
 * disables it when the field is emptied.
 */
package com.obdera.accmobile.personal.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneVerificationTextWatcher implements TextWatcher {
    final PhoneVerificationAct activity;
    PhoneVerificationTextWatcher(PhoneVerificationAct activity) {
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
        // A null Editable leaves the button unchanged.
        if (s != null) {
            activity.setSubmitEnabled(s.toString().length() > 0);
        }
    }
}
