/*
 * Shows the owner's clear-account button only while the account field has focus and holds text.
 * Losing focus or an empty field hides it with GONE, so the button then takes no layout space.
 */
package com.obdera.accmobile.login.ui.view;

import android.text.TextUtils;
import android.view.View;

class AccountFocusListener implements View.OnFocusChangeListener {
    final LoginAccountView owner;

    AccountFocusListener(LoginAccountView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !TextUtils.isEmpty(owner.accountEdit.getText().toString())) {
            owner.clearAccountButton.setVisibility(View.VISIBLE);
        } else {
            owner.clearAccountButton.setVisibility(View.GONE);
        }
    }
}
