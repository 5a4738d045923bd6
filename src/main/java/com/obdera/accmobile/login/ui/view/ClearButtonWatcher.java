/*
 * Watches the phone field of SmsGetLayout: after each change it shows the clear button only while
 * the text is non-empty, then hands the new text to the layout's listener.
 */
package com.obdera.accmobile.login.ui.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonWatcher implements TextWatcher {
    final SmsGetLayout layout;

    ClearButtonWatcher(SmsGetLayout layout) {
        this.layout = layout;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable phone) {
        String phoneStr = phone.toString();
        if (TextUtils.isEmpty(phoneStr)) {
            layout.clearPhoneButton.setVisibility(View.GONE);
        } else {
            layout.clearPhoneButton.setVisibility(View.VISIBLE);
        }
        // With no listener set, a change only updates the button.
        if (null != layout.listener) {
            layout.listener.onPhoneChanged(phoneStr);
        }

    }
}
