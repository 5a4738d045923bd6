package com.obdera.accmobile.jijiao.ui;

import android.widget.EditText;
import android.widget.ImageView;

/**
 * Watches one login field: shows its clear button and enables the login button when the fields are
 * filled.
 */
class FieldTextWatcher extends LoginTextWatcher {

    FieldTextWatcher(LoginActivity activity, EditText editText, ImageView imageView, int type) {
        super(activity, editText, imageView, type);
    }
}
