package com.obdera.accmobile.jijiao.view;

import android.content.Context;
import android.view.View;

/**
 * The region's notice shown when a subject opens: title, text, a background picture, a close
 * icon and an action (see {@link MessageDialog}).
 */
public class LoginDialog extends MessageDialog {

    public LoginDialog(Context context) {
        super(context);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setContentText(String content) {
        setContent(content);
    }

    public void setBackgroundImage(int resId) {
        setBackgroundResourceId(resId);
    }

    public View getCloseView() {
        return getIconView();
    }

    public View getConfirmView() {
        return getActionView();
    }
}
