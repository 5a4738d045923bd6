/*
 * Keeps the login button's background in step with the input fields. Each watcher has a type: 0
 * writes the activity's firstFieldFilled flag and 1 writes secondFieldFilled. The button gets the
 * selector background only when the edited field is non-empty and the other flag is already true.
 * All watchers share those activity flags, so each one sees the others' latest state.
 */
package com.obdera.accmobile.jijiao.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obdera.accmobile.R;

class LoginTextWatcher implements TextWatcher {

    final LoginActivity activity;
    final EditText editText;
    final ImageView imageView;
    final int type;

    LoginTextWatcher(LoginActivity activity, EditText editText, ImageView imageView, int type) {
        this.activity = activity;
        this.editText = editText;
        this.imageView = imageView;
        this.type = type;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field hides its clear icon, marks its flag false and resets the button to the
        // plain background; for any type other than 0 this writes secondFieldFilled.
        if (editText.getText().toString() == null
                || "".equals(editText.getText().toString())) {
            imageView.setVisibility(View.INVISIBLE);
            if (type == 0) {
                activity.firstFieldFilled = false;
            } else {
                activity.secondFieldFilled = false;
            }
            activity.loginButton.setBackgroundResource(R.drawable.btn_bg_special);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Example: with the second field already filled, typing one character here sets
            // firstFieldFilled and switches the button to the selector background.
            if (type == 0) {
                activity.firstFieldFilled = true;
                if (editText.getText().toString().length() > 0
                        && activity.secondFieldFilled) {
                    activity.loginButton
                            .setBackgroundResource(R.drawable.btn_bg_special_selector);
                } else {
                    activity.loginButton
                            .setBackgroundResource(R.drawable.btn_bg_special);
                }
            } else if (type == 1) {
                activity.secondFieldFilled = true;
                if (editText.getText().toString().length() > 0
                        && activity.firstFieldFilled) {
                    activity.loginButton
                            .setBackgroundResource(R.drawable.btn_bg_special_selector);
                } else {
                    activity.loginButton
                            .setBackgroundResource(R.drawable.btn_bg_special);
                }
            } else {
                // Any other type only shows the icon, and sets the plain background when the first
                // field is empty; it never sets the selector background.
                if (!activity.firstFieldFilled) {
                    activity.loginButton
                            .setBackgroundResource(R.drawable.btn_bg_special);
                }
            }
        }
    }
}
