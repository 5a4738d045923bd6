package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Tells why a login failed, with one button that closes it.
 */
public class LoginErrorDialog extends ConfirmDialog {

    private final String errorInfo;

    public LoginErrorDialog(Context context, String errorInfo) {
        super(context);
        this.errorInfo = errorInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("登录失败");
        setMessage(errorInfo);
        getCancelButton().setVisibility(View.GONE);
        getExitButton().setText("确定");
        getExitButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
