/*
 * Keeps the phone edit submit button in step with the input. It is enabled once any character is
 * present and disabled when the field is cleared.
 */
package com.obdera.accmobile.personal.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneEditTextWatcher implements TextWatcher {
    final PhoneEditAct activity;
    PhoneEditTextWatcher(PhoneEditAct activity) {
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
        // Only afterTextChanged acts, and a null Editable leaves the button as it was.
        if (s != null) {
            activity.setSubmitEnabled(s.toString().length() > 0);
        }
    }
}
