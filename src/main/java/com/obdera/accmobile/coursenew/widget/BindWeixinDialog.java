package com.obdera.accmobile.coursenew.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to bind WeChat: a message and a confirm button, which also closes the dialog.
 */
public class BindWeixinDialog extends Dialog {

    private TextView contentView;
    private TextView confirmButton;

    public BindWeixinDialog(Context context) {
        super(context);
    }

    /** Builds the dialog's views; call before the setters. */
    public void initDialog() {
        Context context = getContext();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        root.addView(contentView);
        confirmButton = new TextView(context);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setPadding(padding, padding, padding, 0);
        root.addView(confirmButton);
        setContentView(root);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /** The confirm button's text and action; pressing it also closes the dialog. */
    public void setConfirmButton(String text, final View.OnClickListener listener) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
