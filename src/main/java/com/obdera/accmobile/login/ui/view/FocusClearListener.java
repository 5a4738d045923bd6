/*
 * Shows the phone field's clear button only while the field has focus and text; losing focus or an
 * empty field hides it.
 */
package com.obdera.accmobile.login.ui.view;

import android.text.TextUtils;
import android.view.View;

class FocusClearListener implements View.OnFocusChangeListener {
    final SmsGetLayout layout;

    FocusClearListener(SmsGetLayout layout) {
        this.layout = layout;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(layout.phoneEdit.getText().toString())) {
            layout.clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            layout.clearPhoneButton.setVisibility(View.GONE);
        }
    }
}
