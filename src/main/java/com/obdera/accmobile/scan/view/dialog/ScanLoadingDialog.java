package com.obdera.accmobile.scan.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The scan screens' waiting dialog: a spinner and a message over a see-through window.
 */
public class ScanLoadingDialog extends Dialog {

    public ScanLoadingDialog(Context context, int messageId, int theme) {
        this(context, context.getString(messageId), theme);
    }

    public ScanLoadingDialog(Context context, String message, int theme) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setText(message);
        root.addView(messageView);
        setContentView(root);
        setCancelable(true);
    }
}
