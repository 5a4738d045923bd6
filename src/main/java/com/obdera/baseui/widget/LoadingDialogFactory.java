package com.obdera.baseui.widget;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the plain system dialogs screens show while they wait or ask: a spinning progress
 * dialog with a message, and an alert dialog builder with a title and message.
 */
public class LoadingDialogFactory {

    /** A spinner dialog showing the message; not yet shown. */
    public static ProgressDialog create(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static ProgressDialog createDialog(Context context, String message) {
        return create(context, message);
    }

    /** An alert dialog builder with the title and message set; the caller adds the buttons. */
    public static AlertDialog.Builder createAlertDialog(Context context, String title, String message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
    }

    public static AlertDialog.Builder buildAlertDialog(Context context, String title, String message) {
        return createAlertDialog(context, title, message);
    }
}
