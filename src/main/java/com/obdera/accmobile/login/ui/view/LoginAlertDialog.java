package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.widget.TextView;

/**
 * An alert of the login screens (for one, "logged in elsewhere"): a title, a text, and a cancel
 * and a confirm button. Call the accessors after show().
 */
public class LoginAlertDialog extends ConfirmDialog {

    public LoginAlertDialog(Context context) {
        super(context);
    }

    public void setContentText(String text) {
        setMessage(text);
    }

    public TextView getCancelView() {
        return getCancelButton();
    }

    public TextView getConfirmView() {
        return getExitButton();
    }
}
