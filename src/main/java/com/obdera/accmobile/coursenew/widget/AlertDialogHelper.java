package com.obdera.accmobile.coursenew.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * Builds and shows a plain alert with a title, a message and up to two buttons whose clicks go
 * to view click listeners; a button click closes the alert first.
 */
public class AlertDialogHelper {

    private final Context context;
    private AlertDialog.Builder builder;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private AlertDialog dialog;

    public AlertDialogHelper(Context context) {
        this.context = context;
    }

    /** Starts a new alert. */
    public void init() {
        builder = new AlertDialog.Builder(context);
        positiveListener = null;
        negativeListener = null;
    }

    /** Same as {@link #init()}. */
    public void create() {
        init();
    }

    private AlertDialog.Builder builder() {
        if (builder == null) {
            init();
        }
        return builder;
    }

    public void setTitle(String title) {
        builder().setTitle(title);
    }

    public void setMessage(String message) {
        builder().setMessage(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveListener = listener;
        builder().setPositiveButton(text, (DialogInterface.OnClickListener) null);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeListener = listener;
        builder().setNegativeButton(text, (DialogInterface.OnClickListener) null);
    }

    public void show() {
        dialog = builder().create();
        dialog.show();
        wire(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveListener);
        wire(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeListener);
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void wire(Button button, final View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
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
