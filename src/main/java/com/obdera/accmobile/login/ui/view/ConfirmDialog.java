/*
 * A two-button confirmation dialog whose content is a DialogLayout built in code. Callers set the
 * title and message and attach listeners to the cancel and exit buttons through the accessors. The
 * layout is created in onCreate, which a Dialog runs when it is first shown or created, so every
 * accessor fails with a null layout before that.
 */
package com.obdera.accmobile.login.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.widget.TextView;

import com.obdera.startup.ui.BaseDialog;

/**
 * 退出显示对话框
 */
public class ConfirmDialog extends BaseDialog {
    public DialogLayout layout;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public TextView getCancelButton() {
        return layout.cancelButton;
    }

    public void setMessage(String text) {
        layout.messageView.setText(text);
    }

    public TextView getExitButton() {
        return layout.exitButton;
    }

    public void setTitleText(String text) {
        layout.titleView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout = new DialogLayout(getContext());
        setContentView(layout.getView());
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        // The width is three quarters of the display width. For example, 1080 px gives 810 px;
        // multiplying before dividing keeps the integer math from losing the fraction.
        setWindowParams(display.getWidth() * 3 / 4, Gravity.CENTER);
    }
}
