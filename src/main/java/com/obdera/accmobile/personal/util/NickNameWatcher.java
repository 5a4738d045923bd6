package com.obdera.accmobile.personal.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the nickname field of the nickname dialog: the submit button follows what is typed.
 */
class NickNameWatcher implements TextWatcher {
    final PersonDialog dialog;

    NickNameWatcher(PersonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.updateSubmitState(s == null ? "" : s.toString().trim());
    }
}
