package com.obdera.accmobile.login.ui.view;

import android.view.View;

/**
 * The clear button follows focus alone, whatever the text, unlike AccountFocusListener.
 */
class PhoneFocusListener implements View.OnFocusChangeListener {
    final LoginPhoneView owner;

    PhoneFocusListener(LoginPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.clearButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }
}
